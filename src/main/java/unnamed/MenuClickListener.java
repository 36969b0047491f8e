/*
 * Opens the activity's requester when the menu view is clicked. The isShowing check keeps a second
 * tap from showing it again while it is already up.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;

public class MenuClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    public MenuClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!SearchResultActivity.getRequester(activity).isShowing())
            SearchResultActivity.getRequester(activity).show();
    }
}
