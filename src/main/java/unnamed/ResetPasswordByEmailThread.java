/*
 * Sends the email reset request on its own thread and posts the parsed JSON reply to the
 * activity's handler as message 10004, which FindPayPasswordByEmailHandler turns into a toast or a
 * return to the account password screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送密码重置请求
 */
public class ResetPasswordByEmailThread  extends Thread
{
	final FindPayPasswordByEmailActivity activity;

	public ResetPasswordByEmailThread(FindPayPasswordByEmailActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("resultType", "json");
		params.put("clientID", "1");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		// Values come from the fields SubmitEmailResetListener filled: getVerifyCode holds the
		// email input, getUserId the verify code input, and getEmail the new password input.
		params.put("email", FindPayPasswordByEmailActivity.getVerifyCode(this.activity));
		params.put("verifyCode", FindPayPasswordByEmailActivity.getUserId(this.activity));
		params.put("userPassword", FindPayPasswordByEmailActivity.getEmail(this.activity));
		// All three reset threads send passwordType as "2".
		params.put("passwordType", "2");
		String responseString = ApiClient.postForm(
				this.activity, 
				"/api/common/userSet/findPasswordByEmail?", 
				params, 
				null).toString();
		Map responseMap = JsonUtil.jsonToMap(
				responseString);
		Message msg = 
				FindPayPasswordByEmailActivity.getHandler(this.activity).obtainMessage();
		// 10004 is the code FindPayPasswordByEmailHandler routes to the reset reply.
		msg.what = 10004;
		msg.obj = responseMap;
		FindPayPasswordByEmailActivity.getHandler(this.activity).sendMessage(msg);
	}
}
