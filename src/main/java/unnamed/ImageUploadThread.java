/*
 * Queues one upload task per image in CaseShootImages on an executor bound to the fragment's
 * handler. It resumes the executor once everything is queued. The executor is created on first use
 * and kept in the fragment.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.ImageItem;

import java.util.HashMap;

public class ImageUploadThread extends Thread {
    final CaseShootMainFragment fragment;

    public ImageUploadThread(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CaseShootMainFragment.getNetworkRequestStatic(fragment) == null) {
            CaseShootMainFragment.setNetworkRequest(fragment, new TaskExecutor(CaseShootMainFragment.getHandler(fragment)));
        }
        for (ImageItem imageItem : CaseShootImages.imageItems) {
            HashMap<String, String> params = new HashMap();
            // Each task gets only the image's file path under ImagePath and reports to the
            // fragment's handler.
            params.put("ImagePath", imageItem.getImagePath());
            UploadTask UploadTask = new UploadTask(CaseShootMainFragment.getHandler(fragment), params);
            // Checked again for each item, so the loop still has an executor if the fragment's
            // executor was cleared meanwhile.
            if (CaseShootMainFragment.getNetworkRequestStatic(fragment) == null) {
                CaseShootMainFragment.setNetworkRequest(fragment, new TaskExecutor(CaseShootMainFragment.getHandler(fragment)));
            }
            CaseShootMainFragment.getNetworkRequestStatic(fragment).execute(UploadTask);
        }
        CaseShootMainFragment.getNetworkRequestStatic(fragment).resume();
    }
}
