/*
 * Loads a page of chat history with the current receiver on a worker thread and delivers the
 * parsed reply to ChatActivity's handler, tagged with what 10.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ChatHistoryLoadThread extends Thread {

    final ChatActivity activity;

    public ChatHistoryLoadThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 执行聊天信息加载操作
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
        apiParams.put("pageSize", "20");
        // Token and resultType go in the query string, while the receiver id and the page size of
        // 20 go as form fields.
        Object json = ApiClient.postForm(activity, "/api/common/chat/list?resultType=json&token=" + PublicParams.token + "&", apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(json.toString());
        Message msg = ChatActivity.getHandler(activity).obtainMessage();
        // The what code lets ChatActivity's handler tell this reply apart from the send and upload
        // replies, which use 11, 15 and 16.
        msg.what = 10;
        msg.obj = result;
        ChatActivity.getHandler(activity).sendMessage(msg);
    }

}
