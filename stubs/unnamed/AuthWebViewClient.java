/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * Shows the loading dialog while a page loads (with a 30 s timeout) and notes load errors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5AuthActivity;

public class AuthWebViewClient extends WebViewClient {
    private final H5AuthActivity activity;

    public AuthWebViewClient(H5AuthActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        H5AuthActivity.setPageFinished(activity, false);
        H5AuthActivity.showLoadingDialog(activity);
        H5AuthActivity.getHandler(activity).postDelayed(H5AuthActivity.getTimeoutTask(activity), 30000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        H5AuthActivity.setPageFinished(activity, true);
        H5AuthActivity.getHandler(activity).removeCallbacks(H5AuthActivity.getTimeoutTask(activity));
        H5AuthActivity.dismissLoadingDialog(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        H5AuthActivity.markErrorOccurred(activity);
        H5AuthActivity.dismissLoadingDialog(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !WebUtils.isAllowedUrl(url);
    }
}
