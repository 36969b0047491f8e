/*
 * Sends the stored email reset fields to the findPasswordByEmail endpoint on a background thread.
 * It hands the parsed JSON result to the activity's handler as message 10004, which
 * FindPasswordByEmailHandler turns into either a toast or a return to the login screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

public class EmailResetThread  extends Thread{
	final FindPasswordByEmailActivity activity;
	public EmailResetThread(FindPasswordByEmailActivity activity) {
		super();
		this.activity = activity;
	}


	public void run() {
		 HashMap<String,String> data = new HashMap<String,String>();
		 data.put("clientID", "1");
		 data.put("clientSecret", "YOUR_CLIENT_SECRET");
		 // Each form key reads the value that EmailResetClickListener stored: email comes from
		 // getVerifyCode, verifyCode from getConfirmPassword and userPassword from getEmail.
		 data.put("email", FindPasswordByEmailActivity.getVerifyCode(activity));
		         data.put("verifyCode", FindPasswordByEmailActivity.getConfirmPassword(activity));
		 data.put("userPassword", FindPasswordByEmailActivity.getEmail(activity));
	     data.put("passwordType", "1");
	     
         Object passwrodJson = ApiClient.postForm(activity, "/api/common/userSet/findPasswordByEmail?resultType=json", data, null);
         Map<String, Object> passwordRseultMap = JsonUtil.jsonToMap(passwrodJson.toString());
         Message msg = FindPasswordByEmailActivity.getHandler(activity).obtainMessage();
          msg.what = 10004;
         msg.obj = passwordRseultMap;
         FindPasswordByEmailActivity.getHandler(activity).sendMessage(msg);

	}
}
