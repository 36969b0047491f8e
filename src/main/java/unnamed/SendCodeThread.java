/*
 * Worker thread behind the send-code button. It posts the login name to the send-code endpoint,
 * delivers the reply as 10000 and, after the cooldown, posts 10002. The 10000 handler disables the
 * button on success, and 10002 enables it again, so the two messages must arrive in this order.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

class SendCodeThread extends Thread
{

	SendCodeThread(SendCodeClickListener sendcodeclicklistener)
	{
		super();
		listener = sendcodeclicklistener;
	}

	@Override
	public void run()
	{
		Map<String, Object> dataMap;
		Message message;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("clientID", "YOUR_CLIENT_ID");
		hashMap.put("clientSecret", "YOUR_CLIENT_SECRET");
		// loginName is whatever SendCodeClickListener just stored with setNewPassword.
		hashMap.put("loginName", ForgetPayPasswordActivity.getNewPassword(listener.activity));
		dataMap = JsonUtil.jsonToMap(ApiClient.postForm(listener.activity, "/api/common/userSet/findPasswordSendCodeMsg?resultType=json", hashMap, null).toString());
		message = ForgetPayPasswordActivity.getHandler(listener.activity).obtainMessage();
		message.what = 10000;
		message.obj = dataMap;
		ForgetPayPasswordActivity.getHandler(listener.activity).sendMessage(message);
		// Wait out the 60-second cooldown before the send button is enabled again
		try
		{
			Thread.sleep(60000L);
		} catch (Exception e)
		{
			// An interrupt or other failure only prints the trace; 10002 is still sent, so the
			// button comes back early.
			e.printStackTrace();
		}
		// A new Message is obtained because the first one has already been handed to the queue and
		// can't be sent again.
		Message enableMessage = ForgetPayPasswordActivity.getHandler(listener.activity).obtainMessage();
		enableMessage.what = 10002;
		ForgetPayPasswordActivity.getHandler(listener.activity).sendMessage(enableMessage);
	}

	final SendCodeClickListener listener;
}
