/*
 * Requests a registration verification code for the stored phoneNo on a worker thread and posts
 * the parsed reply to the register screen's handler as message 10000. It then sleeps 60 seconds
 * and posts 10002, so the handler makes the add button clickable again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

import java.util.HashMap;
import java.util.Map;

class SendCodeThread2 extends Thread {
	final SendCodeClickListener2 parent;

	SendCodeThread2(SendCodeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// 发送验证码
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("clientID", "YOUR_CLIENT_ID");
		map.put("clientSecret", "YOUR_CLIENT_SECRET");
		map.put("phone", RegisterSubActivity.getPhoneNo(parent.activity));
		String dataString = ApiClient.postForm(parent.activity, "/api/member/user/registerCodeMsg?resultType=json", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = RegisterSubActivity.getHandler(parent.activity);
		Message message = handler.obtainMessage();
		message.what = 10000;
		message.obj = resultMap;
		handler.sendMessage(message);

		try {
			// The 10002 message is sent even if this sleep is interrupted, in which case the
			// button is re-enabled early.
			Thread.sleep(60 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler = RegisterSubActivity.getHandler(parent.activity);
		message = handler.obtainMessage();
		message.what = 10002;
		handler.sendMessage(message);
	}
}
