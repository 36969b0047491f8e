/*
 * Updates the verify-code button as the countdown runs. Each message with what 1 shows the seconds
 * left. Once the count reaches zero, it restores the re-send text, enables the button again,
 * resets the count to 30 and cancels the timer task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

public class ModifyPhoneCountdownHandler extends Handler {
    final ModifyPhoneActivity activity;

    public ModifyPhoneCountdownHandler(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Example: at a count of 1 the button reads "1 s"; after the next decrement to 0 the
            // button is reset.
            case 1:
                if (ModifyPhoneActivity.getCountdown(activity) > 0) {
                    activity.btnVerifyCode.setText(ModifyPhoneActivity.getCountdown(activity) + " s");
                } else {
                    activity.btnVerifyCode.setText(activity.getResources().getString(R.string.re_send_verify_code));
                    activity.btnVerifyCode.setEnabled(true);
                    ModifyPhoneActivity.setCountdown(activity, 30);
                    ModifyPhoneActivity.getCountDownTask(activity).cancel();
                }
                break;
            default:
                break;
        }
    }
}
