/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * A plain progress dialog shown while a page loads.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog3 {
    private final ProgressDialog dialog;

    public LoadingDialog3(Activity activity, String message) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
