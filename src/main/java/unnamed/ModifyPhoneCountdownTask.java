/*
 * Timer tick for the verify-code countdown: it lowers the activity's count, then sends message 1
 * so the activity's handler updates the button.
 */
package unnamed;

import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

import java.util.TimerTask;

public class ModifyPhoneCountdownTask extends TimerTask {
    final ModifyPhoneActivity activity;

    public ModifyPhoneCountdownTask(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ModifyPhoneActivity.decrementCountdown(activity);
        activity.handler.sendEmptyMessage(1);
    }
}
