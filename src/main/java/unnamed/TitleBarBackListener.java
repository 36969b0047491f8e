/*
 * Left title-button handler that calls the activity's onBackPressed when its action string is
 * "back" and ignores clicks for any other action.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class TitleBarBackListener implements View.OnClickListener {

    TitleBarBackListener(String leftAction, Activity act) {
        super();

        action = leftAction;
        activity = act;
    }

    public void onClick(View v) {
        if (action.equals("back")) {
            activity.onBackPressed();
        }
    }

    final String action;
    final Activity activity;
}
