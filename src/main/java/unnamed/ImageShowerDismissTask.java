/*
 * Timeout task for the image viewer. If the activity's loading dialog is still showing when it
 * runs, it closes the dialog and toasts the slow-network notice. If the dialog is null or already
 * closed, it does nothing.
 */
package unnamed;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.imageshower.ImageShowerActivity;

public class ImageShowerDismissTask implements Runnable {
    final ImageShowerActivity activity;

    public ImageShowerDismissTask(ImageShowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ImageShowerActivity.getLoadingDialog(this.activity) != null
                && ImageShowerActivity.getLoadingDialog(this.activity).isShowing()) {
            ImageShowerActivity.getLoadingDialog(this.activity).dismiss();
            AppUtil.showToast(this.activity, this.activity.getString(R.string.notice_net_slow));
        }
    }
}
