/*
 * Sends the stored phone reset fields to the findPasswordByPhone endpoint on a background thread.
 * It hands the parsed JSON result to the activity's handler as message 10004, which
 * FindPasswordByPhoneHandler turns into either a toast or a return to the login screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

public class PhoneResetThread extends Thread{
	final FindPasswordByPhoneActivity activity;
	public PhoneResetThread(FindPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
	}


	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 data.put("clientID", "1");
		 data.put("clientSecret", "YOUR_CLIENT_SECRET");
		 // Each form key reads the value that PhoneResetClickListener stored: phone comes from
		 // getVerifyCode, verifyCode from getConfirmPassword and userPassword from getPhone.
		 data.put("phone", FindPasswordByPhoneActivity.getVerifyCode(activity));
		         data.put("verifyCode", FindPasswordByPhoneActivity.getConfirmPassword(activity));
	     data.put("userPassword", FindPasswordByPhoneActivity.getPhone(activity));
	     data.put("passwordType", "1");
	     
         Object passwrodJson = ApiClient.postForm(activity, "/api/common/userSet/findPasswordByPhone?resultType=json", data, null);
        Map<String, Object> passwordRseultMap = JsonUtil.jsonToMap(passwrodJson.toString());
         Message msg = FindPasswordByPhoneActivity.getHandler(activity).obtainMessage();
          msg.what = 10004;
         msg.obj = passwordRseultMap;
         FindPasswordByPhoneActivity.getHandler(activity).sendMessage(msg);

	}
}
