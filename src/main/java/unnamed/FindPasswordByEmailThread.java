/*
 * Worker thread that posts a reset-by-email form to the server and passes the parsed JSON reply to
 * the activity's handler as message 10004. It reads its form values through the activity's static
 * accessors once, when run starts, so they must already be filled in before start() is called.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordByEmailThread extends Thread
{

	public FindPasswordByEmailThread(ForgetPayPasswordActivity forgetPayPasswordActivity)
	{
		super();
		activity = forgetPayPasswordActivity;
	}

	@Override
	public void run()
	{
		Map<String, Object> dataMap;
		Message message;
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("clientID", "YOUR_CLIENT_ID");
		hashMap.put("clientSecret", "YOUR_CLIENT_SECRET");
		// Keys are filled from the accessors as they stand: getNewPassword supplies email,
		// getConfirmPassword the verifyCode, and getPhone the userPassword.
		hashMap.put("email", ForgetPayPasswordActivity.getNewPassword(activity));
		hashMap.put("verifyCode", ForgetPayPasswordActivity.getConfirmPassword(activity));
		hashMap.put("userPassword", ForgetPayPasswordActivity.getPhone(activity));
		hashMap.put("passwordType", "2");
		// The result of postForm is used at once, so the network call blocks this worker thread
		// rather than the UI thread.
		dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/findPasswordByEmail?resultType=json", hashMap, null).toString());
		message = ForgetPayPasswordActivity.getHandler(activity).obtainMessage();
		message.what = 10004;
		message.obj = dataMap;
		ForgetPayPasswordActivity.getHandler(activity).sendMessage(message);
	}

	final ForgetPayPasswordActivity activity;
}
