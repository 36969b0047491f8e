/*
 * On each timer tick, decreases the registration countdown and posts message 1, so the handler
 * redraws the code button on its thread.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.login.RegisterActivity;

import java.util.TimerTask;

public class RegisterCountdownTask extends TimerTask {
	final RegisterActivity activity;
	public RegisterCountdownTask(RegisterActivity activity){
		this.activity = activity;
	}

    @Override
    public void run() {
    	RegisterActivity.decrementCountdown(activity);
		activity.handler.sendEmptyMessage(1);
	}
}
