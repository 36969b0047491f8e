/*
 * Fetches one page of up to 20 chat messages with the receiving member on a background thread and
 * posts the parsed reply to the chat handler as message 13, which prepends it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

// for pull-to-load
public class LoadChatThread extends Thread {
	final ChatActivity activity;
	
	public LoadChatThread(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
		params.put("pageSize", "20");

		// orientate raw start index by the last record element currently
		if(!ChatActivity.getMessageList(activity).isEmpty()) {
			ChatActivity.setLastContentId(activity, ChatActivity.getMessageList(activity).get(0).getTimestamp());
			ChatActivity.setFirstContentId(activity, ChatActivity.getMessageList(activity).get(ChatActivity.getMessageList(activity).size() - 1).getTimestamp());
			params.put("minID", ChatActivity.getLastContentId(activity) + "");
		}
		Object response = ApiClient.postForm(activity, "/api/common/chat/list?resultType=json&token=" + PublicParams.token + "&", params, null);
		Map<String,Object> result = JsonUtil.jsonToMap(response.toString());
		Message msg = ChatActivity.getHandler(activity).obtainMessage();
		msg.what = 13;
		msg.obj = result;
		ChatActivity.getHandler(activity).sendMessage(msg);
	}
}
