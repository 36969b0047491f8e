/*
 * Click handler that closes the gallery by finishing the given activity; the public two-argument
 * constructor delegates to the private one.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

public class GalleryCloseListener implements View.OnClickListener {

    final GalleryActivity activity;

    private GalleryCloseListener(GalleryActivity activity) {
        this.activity = activity;
    }

    public GalleryCloseListener(GalleryActivity activity, GalleryPageListener pageListener) {
        this(activity);
    }

    /**
     * 退出按钮处理
     */
    public void onClick(View arg0) {
        activity.finish();
    }
}
