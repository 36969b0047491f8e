/*
 * Requests a phone verify code on its own thread and posts the parsed reply as message 10000. It
 * then sleeps 60 seconds and posts 10002, so FindPayPasswordByPhoneHandler re-enables the send
 * button that it disabled on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取手机验证码子线程类
 */
class SendPhoneCodeThread extends Thread
{
	SendPhoneCodeThread(SendPhoneCodeListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("resultType", "json");
		params.put("clientID", "1");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		// The number is the phone input that SendPhoneCodeListener stored through setVerifyCode.
		params.put("phone", FindPayPasswordByPhoneActivity.getVerifyCode(this.listener.activity));
		String responseString = ApiClient.postForm(
				this.listener.activity, 
				"/api/common/userSet/forgetCodeMsg?", 
				params, 
				null).toString();
		Map responseMap = JsonUtil.jsonToMap(
				responseString);
		Message msg = 
				FindPayPasswordByPhoneActivity.getHandler(this.listener.activity).obtainMessage();
		msg.what = 10000;
		msg.obj = responseMap;
		FindPayPasswordByPhoneActivity.getHandler(this.listener.activity).sendMessage(msg);
		try
		{
			// 60000 ms is the wait before the send button comes back; an interruption only prints
			// the trace, so 10002 is sent early.
			Thread.sleep(60000L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// A new Message is needed because the first one was handed to the handler's queue.
		msg = FindPayPasswordByPhoneActivity.getHandler(this.listener.activity).obtainMessage();
		msg.what = 10002;
		FindPayPasswordByPhoneActivity.getHandler(this.listener.activity).sendMessage(msg);
	}

	final SendPhoneCodeListener listener;
}
