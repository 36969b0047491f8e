/*
 * Click handler that acts only for the "back" action. It presses back on the given activity and,
 * inside CaseShootActivity, restores the case photo title with a back button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class BackClickListener implements View.OnClickListener {
    final CaseShootMainFragment fragment;
    final String action;
    final Activity activity;

    public BackClickListener(CaseShootMainFragment fragment, String action, Activity activity) {
        this.fragment = fragment;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other action string is ignored. The action must be non-null, because equals is
        // called on it.
        if (this.action.equals("back")) {
            this.activity.onBackPressed();
            if (this.activity instanceof CaseShootActivity) {
                ToolbarUtils.setupTitleBar(this.activity, this.fragment.getString(R.string.case_photo), "back", "");
            }
        }
    }
}
