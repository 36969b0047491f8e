/*
 * Forwards a click to the search screen's back handling, so the view acts like the system back
 * button.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

public class BackClickListener3 implements View.OnClickListener {
    final SearchResultActivity activity;

    public BackClickListener3(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
