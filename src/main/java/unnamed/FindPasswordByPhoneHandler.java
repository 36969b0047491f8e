/*
 * Handles the messages posted by PhoneCodeThread and PhoneResetThread on the looper of the thread
 * that created it, and updates FindPasswordByPhoneActivity from them.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class FindPasswordByPhoneHandler extends Handler {
	final FindPasswordByPhoneActivity activity;
	public FindPasswordByPhoneHandler(FindPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// For 10000 and 10004, msg.obj is the parsed result Map. A retCode of 0 shows the server's
		// retMsg, a retCode of 1 is success, and any other value is ignored.
		switch (msg.what) {
			case 10000:
				if(((Map<String, Object>)msg.obj).get("retCode").equals(0)){
					AppUtil.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());
				}else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)){
					AppUtil.showToast(activity, "获取成功，请稍后");
					// The submit button stays disabled after a successful code request until the
					// same PhoneCodeThread posts 10002 one minute later.
					FindPasswordByPhoneActivity.getSubmitButton(activity).setEnabled(false);
				}
				break;
			case 10002:
				FindPasswordByPhoneActivity.getSubmitButton(activity).setEnabled(true);
				break;
			
			case 10004:
				if(((Map<String, Object>)msg.obj).get("retCode").equals(0)){
					AppUtil.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());
				}else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)){
					AppUtil.showToast(activity, PublicParams.settingSuccessMsg);
					// On a successful reset, the login state is cleared and the number from
					// getVerifyCode is saved as the user name before LoginActivity is opened with
					// FLAG_ACTIVITY_CLEAR_TOP.
					ApiClient.clearLoginState();
					AppPrefs.setUserName(FindPasswordByPhoneActivity.getVerifyCode(activity));
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				}
				break;
				
			default:
				break;
		}
	}
}
