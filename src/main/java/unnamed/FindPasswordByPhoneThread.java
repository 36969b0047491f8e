/*
 * Worker thread that posts the reset-by-phone form and hands the parsed reply to the activity's
 * handler as message 10003. It mirrors the email variant: it uses the same accessors and the same
 * passwordType, and only the key "phone" and the endpoint differ.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordByPhoneThread extends Thread
{

	public FindPasswordByPhoneThread(final ForgetPayPasswordActivity forgetPayPasswordActivity)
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
		// getNewPassword goes out as phone, getConfirmPassword as verifyCode and getPhone as
		// userPassword, all read when run starts.
		hashMap.put("phone", ForgetPayPasswordActivity.getNewPassword(activity));
		hashMap.put("verifyCode", ForgetPayPasswordActivity.getConfirmPassword(activity));
		hashMap.put("userPassword", ForgetPayPasswordActivity.getPhone(activity));
		hashMap.put("passwordType", "2");
		dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/findPasswordByPhone?resultType=json", hashMap, null).toString());
		message = ForgetPayPasswordActivity.getHandler(activity).obtainMessage();
		// 10003 selects the phone branch in ForgetPayPasswordHandler; changing it here alone would
		// leave the reply unhandled.
		message.what = 10003;
		message.obj = dataMap;
		ForgetPayPasswordActivity.getHandler(activity).sendMessage(message);
    }

	final ForgetPayPasswordActivity activity;
}
