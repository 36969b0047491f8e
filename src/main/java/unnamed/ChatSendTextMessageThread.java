/*
 * Sends the same chat request as ChatSendMessageThread, but with contentType "0" and content from
 * getPendingContent(activity). Its reply goes to ChatActivity's handler with what 11. Sender
 * identity comes from PublicParams and receiver identity from the activity.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ChatSendTextMessageThread extends Thread {

    final ChatActivity activity;

    public ChatSendTextMessageThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        // Receiver values are read when run() executes, not when the thread is constructed.
        apiParams.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
        apiParams.put("receiveMemberName", ChatActivity.getReceiveMemberName(activity));
        apiParams.put("receiveMemberAvator", ChatActivity.getReceiveMemberAvatar(activity));

        apiParams.put("sendMemberID", PublicParams.memberId);
        apiParams.put("sendMemberName", PublicParams.nickName);
        apiParams.put("sendMemberAvator", PublicParams.pictureUrl);

        apiParams.put("content", ChatActivity.getPendingContent(activity));
        apiParams.put("contentType", "0");
        // The token rides in the query string and every other value is a form field. The returned
        // reply text is parsed as a JSON object.
        Object sendMessageResult = ApiClient.postForm(activity,
                "/api/member/chat/sendMsg?resultType=json&token=" + PublicParams.token, apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(sendMessageResult.toString());
        Message msg = ChatActivity.getHandler(activity).obtainMessage();
        msg.what = 11;
        msg.obj = result;
        ChatActivity.getHandler(activity).sendMessage(msg);
    }

}
