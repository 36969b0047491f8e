/*
 * Sends a message to the chosen friend off the UI thread. The parsed reply goes out as message
 * 10002, on which MyMessageHandler closes the send fragment and reloads the list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送消息
 *
 */
public class SendMessageThread2 extends Thread {
	
	
	final MyMessageActivity activity;
	
	/**
	 * 构造函数
	 */
	public SendMessageThread2(MyMessageActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {

		Map<String, Object> map = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// pendingKeyword is the friendsID stored when a name was picked in the popup. sendFragment
		// must already be set by the add listener, since its title and content are read here.
		params.put("msgTo", activity.pendingKeyword);// 消息的接收人，此参数为好友联系人ID
		params.put("msgTitle",activity.sendFragment.getToName());// 消息的标题
		params.put("msgContent",activity.sendFragment.getContent());// 消息的内容
		map = JsonUtil.jsonToMap(ApiClient.postForm(activity,
				"/api/member/thanks/send?", params, null).toString());
		// 2.封装为消息并发送
		Message msg = MyMessageActivity.getHandler(activity).obtainMessage();
		msg.what = 10002;
		msg.obj = map;
		MyMessageActivity.getHandler(activity).sendMessage(msg);
	}
}
