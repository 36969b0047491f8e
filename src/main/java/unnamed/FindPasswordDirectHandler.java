/*
 * Handles message 10003 for FindPasswordDirectActivity. A retCode of 0 shows the server's retMsg.
 * A retCode of 1 clears the login state, saves getLoginName as the user name and opens
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordDirectActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class FindPasswordDirectHandler extends Handler{
	final FindPasswordDirectActivity activity;
	public FindPasswordDirectHandler(FindPasswordDirectActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10003:
			if(((Map<String, Object>)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map<String, Object>)msg.obj).get("retMsg").toString());
			}else if(((Map<String, Object>)msg.obj).get("retCode").equals(1)){
				AppUtil.showToast(activity, PublicParams.settingSuccessMsg);
				ApiClient.clearLoginState();
				AppPrefs.setUserName(FindPasswordDirectActivity.getLoginName(activity));
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
			break;
			
		default:
			// Any other code is passed to the base Handler, whose handleMessage does nothing.
			super.handleMessage(msg);
			break;
		}
	}
	
}
