/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * Runs when a page takes too long: the loading dialog goes away.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class TimeoutTask implements Runnable {
    private final H5AuthActivity activity;

    public TimeoutTask(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!H5AuthActivity.isPageFinished(activity)) {
            H5AuthActivity.dismissLoadingDialog(activity);
        }
    }
}
