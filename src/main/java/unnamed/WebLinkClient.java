/*
 * Loads every requested URL in the same WebView; returning true marks the load as handled here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.patient.util.WebViewActivity;

public class WebLinkClient extends WebViewClient {
    final WebViewActivity activity;

    public WebLinkClient(WebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
