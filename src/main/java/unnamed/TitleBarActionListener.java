/*
 * Handles the right toolbar button according to setupTitleBar's right argument. "add" shows the
 * case history add dialog through the activity's framework FragmentManager, "comment" opens the
 * mailbox, and "settings" opens settings; an empty or other action makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.ui.setting.SettingActivity;
import com.brarevik.yimi.patient.widget.CasehistoryAddDialogFragment;

final class TitleBarActionListener
        implements View.OnClickListener {
    /**
     * Compared with equals at click time, so it has to be non-null.
     */
    final String action;
    final Activity activity;

    TitleBarActionListener(String action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (action.equals("add")) {
            new CasehistoryAddDialogFragment().show(activity.getFragmentManager(), "addDialog");

        } else if (action.equals("comment")) {
            Intent intent = new Intent();
            intent.setClass(activity, MyMailBoxActivity.class);

            activity.startActivity(intent);
        } else if (action.equals("settings")) {
            activity.startActivity(new Intent(activity,SettingActivity.class));
        }
    }
}
