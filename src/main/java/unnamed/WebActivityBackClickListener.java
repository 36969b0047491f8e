/*
 * Back button of WebActivity: goes back in the page history while there is one, and leaves the
 * activity only when there is none.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;

    public class WebActivityBackClickListener implements View.OnClickListener {
      public WebActivityBackClickListener(WebActivity activity) {
        this.activity = activity;
      }

      final WebActivity activity;

      @Override
      public void onClick(View view) {
        if (WebActivity.getWebView(activity).canGoBack()) {
          WebActivity.getWebView(activity).goBack();
        } else {
          activity.onBackPressed();
        }
      }
    }
