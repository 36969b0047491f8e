package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// Http请求线程
public class DeleteChatThread extends Thread {
	final ChatActivity activity;
	final int position;
	private final long id;
	
	public DeleteChatThread(ChatActivity activity, int position) {
		this.activity = activity;
		this.position = position;
		this.id = ChatActivity.getMessageList(activity).get(position).getTimestamp();
	}

	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		// The message id is read by index when the thread is created, on the caller's thread. The
		// same index returns in arg1, so the handler removes that row.
		params.put("id", Long.valueOf(id).toString());
		Object response = ApiClient.postForm(activity, "/api/common/chat/delete?resultType=json&token=" + PublicParams.token,
				params, null);
		Map<String,Object> result = JsonUtil.jsonToMap(response.toString());
		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 12;
		msg.arg1 = position;
		msg.obj = result;
		ChatActivity.getHandler(activity).sendMessage(msg);
	}
}
