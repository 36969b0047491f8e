/*
 * Requests a phone or email verification code off the UI thread, then keeps the send button
 * disabled for a cool-down. It posts the login name and sends the parsed reply as message 10000.
 * It then sleeps 60 seconds on this worker thread and sends 10002, so ForgetPayPasswordHandler2
 * re-enables the button.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送手机或邮箱验证码线程
 *
 */
public class SendVerifyCodeThread extends Thread {
	
	final ForgetPayPasswordMainActivity activity;

	/**
	 * 构造函数
	 */
	public SendVerifyCodeThread(ForgetPayPasswordMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> map = null;
		// 1.访问服务器,返回获取手机或邮箱验证码的结果
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("clientID", "1");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		params.put("loginName", ForgetPayPasswordMainActivity.getLoginName(activity));
		map = JsonUtil.jsonToMap(ApiClient
				.postForm(activity,
						"/api/common/userSet/findPasswordSendCodeMsg?resultType=json", params, null).toString());

		// 2.封装为消息并发送
		Message msg = ForgetPayPasswordMainActivity.getHandler(activity).obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		ForgetPayPasswordMainActivity.getHandler(activity).sendMessage(msg);
		try {
			// Sleeping on this worker keeps the UI responsive. Because the exception is caught,
			// 10002 is still sent if the sleep is interrupted.
			Thread.sleep(60000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 3.等待结束后通知恢复发送按钮
		msg = ForgetPayPasswordMainActivity.getHandler(activity).obtainMessage();
		msg.what = 10002;
		ForgetPayPasswordMainActivity.getHandler(activity).sendMessage(msg);
	}
}
