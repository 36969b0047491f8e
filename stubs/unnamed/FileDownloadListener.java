/*
 * Stand-in for an internal of the Alipay SDK's H5 auth page (com.alipay.sdk.app.H5AuthActivity),
 * which no package registry serves. It holds only the members that H5AuthActivity calls.
 * The auth page downloads no files: a download request is ignored.
 */
package unnamed;

import android.webkit.DownloadListener;

import com.alipay.sdk.app.H5AuthActivity;

public class FileDownloadListener implements DownloadListener {
    public FileDownloadListener(H5AuthActivity activity) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
