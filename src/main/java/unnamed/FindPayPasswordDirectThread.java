/*
 * Sends the pay-password reset request off the UI thread and hands the parsed reply to the
 * activity's handler. It posts the login name and the stored new password as form fields. It then
 * turns the JSON response into a map and sends it as message 10003, which FindPayPasswordHandler
 * handles.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码提交线程
 *
 */
public class FindPayPasswordDirectThread extends Thread {
	
	final FindPayPasswordDirectActivity activity;

	/**
	 * 构造函数
	 */
	public FindPayPasswordDirectThread(FindPayPasswordDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, Object> map = null;
		// 1.访问服务器修改密码,返回修改密码后的结果及提示
		
		HashMap<String,String> params = new HashMap<String, String>(); 
		params.put("clientID", "1");
		params.put("clientSecret", "YOUR_CLIENT_SECRET");
		params.put("loginName", FindPayPasswordDirectActivity.getLoginName(activity));
		// Read from the activity's stored value, not the input field, so the click listener must
		// store it before this thread starts.
		params.put("userPassword", FindPayPasswordDirectActivity.getNewPassword(activity));
		params.put("passwordType", Integer.toString(2));
		map = JsonUtil.jsonToMap(ApiClient.postForm(activity,
				"/api/common/userSet/findPasswordDirect?resultType=json", params, null).toString());

		// 2.封装为消息并发送
		Message msg = FindPayPasswordDirectActivity.getHandler(activity).obtainMessage();
		// Must match the case in FindPayPasswordHandler, which reads retCode and retMsg from the
		// map in obj.
		msg.what = 10003;
		msg.obj = map;
		FindPayPasswordDirectActivity.getHandler(activity).sendMessage(msg);
	}
}
