/*
 * Keeps navigation inside the login WebView. Each requested URL is loaded into the same view, and
 * true is returned so the system does not handle the URL itself.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.patient.v2.ui.activity.LoginWebActivity;

public class LoginWebViewClient extends WebViewClient {
    final LoginWebActivity activity;

    public LoginWebViewClient(LoginWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
