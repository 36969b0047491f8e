package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;

    /**
     * Keeps link navigation inside the WebView: each requested URL is loaded into the same view,
     * and returning true stops the system from opening it elsewhere.
     */
    public class WebUrlOverrideClient extends WebViewClient {
      public WebUrlOverrideClient(WebActivity activity) {
        this.activity = activity;
      }

      final WebActivity activity;

      @Override
      public boolean shouldOverrideUrlLoading(WebView view,String url) {
        view.loadUrl(url);
        return true;
      }
    }
