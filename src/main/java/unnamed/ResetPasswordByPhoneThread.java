/*
 * Sends the phone reset request on its own thread and posts the parsed JSON reply to the
 * activity's handler as message 10004, which FindPayPasswordByPhoneHandler turns into a toast or a
 * return to the account password screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送密码重置请求
 */
public class ResetPasswordByPhoneThread  extends Thread
{
	final FindPayPasswordByPhoneActivity activity;

	public ResetPasswordByPhoneThread(FindPayPasswordByPhoneActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("resultType", "json");
		params.put("clientID", "1");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		// Values come from the fields SubmitPhoneResetListener filled: getVerifyCode holds the
		// phone input, getUserId the verify code input, and getPhone the new password input.
		params.put("phone", FindPayPasswordByPhoneActivity.getVerifyCode(this.activity));
		params.put("verifyCode", FindPayPasswordByPhoneActivity.getUserId(this.activity));
		params.put("userPassword", FindPayPasswordByPhoneActivity.getPhone(this.activity));
		params.put("passwordType", "2");
		String responseString = ApiClient.postForm(
				this.activity, 
				"/api/common/userSet/findPasswordByPhone?", 
				params, 
				null).toString();
		Map responseMap = JsonUtil.jsonToMap(
				responseString);
		Message msg = FindPayPasswordByPhoneActivity.getHandler(this.activity).obtainMessage();
		// 10004 is the code FindPayPasswordByPhoneHandler routes to the reset reply.
		msg.what = 10004;
		msg.obj = responseMap;
		FindPayPasswordByPhoneActivity.getHandler(this.activity).sendMessage(msg);
	}
}
