/*
 * Forwards clicks to the activity's onBackPressed, so a view acts like the back key.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.util.WebViewActivity;

public class WebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    public WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
