/*
 * Reports every long click as consumed, so the view's default long-press handling does not run.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.util.WebViewActivity;

public class WebLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;

    public WebLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
