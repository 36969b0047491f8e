/*
 * Fetches the user's friend doctors off the UI thread by posting the session token, and sends the
 * parsed JSON map as message 10001. MyMessageHandler then stores the list in sentMessages and
 * collects the friend names that the popup shows.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// 加载朋友医生信息线程
public class LoadFriendDoctorsThread extends Thread {
	
	final MyMessageActivity activity;
	
	/**
	 * 构造函数
	 */
	public LoadFriendDoctorsThread(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 1.封装数据并发送
		Map<String, Object> map = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		map = JsonUtil.jsonToMap(ApiClient.postForm(activity,
				"/api/member/friend/getDoctors?", params, null).toString());
		// 2.封装为消息并发送
		Message msg = MyMessageActivity.getHandler(activity).obtainMessage();
		msg.what = 10001;
		msg.obj = map;
		MyMessageActivity.getHandler(activity).sendMessage(msg);
	}
}
