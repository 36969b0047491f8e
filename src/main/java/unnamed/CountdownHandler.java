/*
 * Drives the verification-code button from messages with what 1, which are read on this Handler's
 * Looper thread. While the activity's countdown is above zero, the button shows the seconds left.
 * At zero it restores the resend label, re-enables the button, resets the count to 30 and cancels
 * the activity's countdown task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;

public class CountdownHandler extends Handler {

    final ForgetPwdActivity activity;

    public CountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The count is only read here, never decremented; for example 5 shows "5 s", and 0
                // or less goes to the reset branch.
                if (ForgetPwdActivity.getCountdown(activity) > 0) {
                    activity.btnVerifyCode.setText(ForgetPwdActivity.getCountdown(activity)
                            + " s");
                } else {
                    // 倒计时结束，恢复按钮并重置计数
                    activity.btnVerifyCode
                            .setText(activity.getResources().getString(R.string.resend));
                    activity.btnVerifyCode.setEnabled(true);
                    ForgetPwdActivity.setCountdown(activity, 30);
                    ForgetPwdActivity.getCountdownTask(activity).cancel();
                }
                break;
            default:
                break;
        }
    }
}
