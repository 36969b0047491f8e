/*
 * Left-button listener of the title bar: for the action "back" it goes back through the activity,
 * then sets the title again on three screens, each to its own string; any other action does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterActivity;

final class TitleBackClickListener implements View.OnClickListener {

    TitleBackClickListener(String leftAction, Activity act) {
        super();

        action = leftAction;
        activity = act;
    }

    public void onClick(View v) {
        // action must not be null; only the exact string "back" acts.
        if (action.equals("back")) {
            activity.onBackPressed();
            //设置标题栏文本
            if (activity instanceof DiagnosisInputActivity) {
                // Runs after onBackPressed, so this title replaces the one shown before going
                // back; other activities keep theirs.
                ToolbarUtils.setupTitleBar(activity, activity.getString(R.string.item4_home), "back", "");
            } else if (activity instanceof CaseShootActivity) {
                ToolbarUtils.setupTitleBar(activity, activity.getString(R.string.item5_home), "back", "");
            } else if (activity instanceof RechargeCenterActivity) {
                ToolbarUtils.setupTitleBar(activity, activity.getString(R.string.item_rechargecenter), "back", "");
            }
        }
    }

    final String action;
    final Activity activity;
}
