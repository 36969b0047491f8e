/*
 * Requests one page of messages off the UI thread, asking for 20 per page. The parsed reply goes
 * to MyMessageHandler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载最新消息线程
 *
 */
public class LoadMyMessagesThread extends Thread {

	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	public LoadMyMessagesThread(MyMessageActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		// 1.与服务器交互，查询我的消息
		Map<String, Object> map = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("pageSize", "20");// 每页的长度
		// pendingTitle holds the messageID of the last loaded message, which MyMessageHandler
		// sets, so each call continues after the previous page.
		params.put("maxID", activity.pendingTitle);// 上次加载的最后一条消息编号
		map = JsonUtil.jsonToMap(ApiClient.postForm(activity,
				"/api/member/thanks/my?", params, null).toString());
		// 2.封装为消息并发送
		Message msg = MyMessageActivity.getHandler(activity).obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		MyMessageActivity.getHandler(activity).sendMessage(msg);
	}
}
