/*
 * Each timer tick lowers the activity's countdown and then posts message 1, so the activity's
 * handler can update the screen on its own thread.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;

import java.util.TimerTask;

public class ForgetPwdCountdownTask extends TimerTask {
	final ForgetPwdActivity activity;
	public ForgetPwdCountdownTask(ForgetPwdActivity activity){
		this.activity = activity;
	}

    @Override
    public void run() {
    	ForgetPwdActivity.decrementCountdown(activity);
		activity.handler.sendEmptyMessage(1);
	}
}
