/*
 * Asks the server, off the UI thread, which recovery methods the account supports. It posts the
 * activity's login name and verify code, then parses the JSON reply into a map. The map is sent as
 * message 10006 to the activity's handler, where ForgetPayPasswordHandler2 stores the phone, email
 * and question details.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取可用的邮箱，手机，等全局变量
 *
 */
public class GetFindPasswordMethodsThread extends Thread {
	
	final ForgetPayPasswordMainActivity activity;

	/**
	 * 构造函数
	 */
	public GetFindPasswordMethodsThread
		(ForgetPayPasswordMainActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> map = null;
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("loginName", ForgetPayPasswordMainActivity.getLoginName(activity));
		params.put("verifyCode", ForgetPayPasswordMainActivity.getVerifyCode(activity));
		map = JsonUtil
				.jsonToMap(ApiClient
						.postForm(activity,
								"/api/common/userSet/getFindPasswordMethods?",
								params, null).toString());

		// 2.封装为消息并发送
		Message msg = ForgetPayPasswordMainActivity.getHandler(activity).obtainMessage();
		// ForgetPayPasswordHandler2's case 10006 reads retCode and data from this map.
		msg.what = 10006;
		msg.obj = map;
		ForgetPayPasswordMainActivity.getHandler(activity).sendMessage(msg);
	}
}
