/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * A download link opens in the device's browser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.app.H5AuthActivity;

public class BrowserDownloadListener implements DownloadListener {
    private final H5AuthActivity activity;

    public BrowserDownloadListener(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable ignore) {
        }
    }
}
