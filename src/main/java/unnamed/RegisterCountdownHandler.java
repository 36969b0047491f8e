/*
 * Runs the UI side of the resend countdown on the handler's thread. Each message 1 posted by the
 * timer task shows the remaining seconds on the code button. Once the count is no longer positive,
 * the handler restores the resend label, re-enables the button, resets the count to 30 and cancels
 * the task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.RegisterActivity;

public class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;
	public RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}                                                

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
            	
            	// Example: at 5 the button reads "5 s"; at 0 or below the reset branch runs
            	// instead.
            	if (RegisterActivity.getCountdown(activity) > 0){
            		activity.btnVerifyCode.setText( RegisterActivity.getCountdown(activity) + " s");
	            } else{
	            	activity.btnVerifyCode.setText(activity.getResources().getString(R.string.resend));
	            	activity.btnVerifyCode.setEnabled(true);
	            	// The count is set back to 30 so the next countdown starts full, and
	            	// cancelling the task stops further ticks from lowering it.
	            	RegisterActivity.setCountdown(activity, 30);
	        		RegisterActivity.getCountdownTask(activity).cancel();
	            }
                break;
            default:
                break;
        }    
    }
}
