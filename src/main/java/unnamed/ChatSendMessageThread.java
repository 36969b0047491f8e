/*
 * Sends one message from the current member to the chat receiver on a worker thread. It uses
 * contentType "1" with content from ChatActivity's pending text, then posts the parsed reply to
 * ChatActivity's handler with what 15.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ChatSendMessageThread extends Thread {

    final ChatActivity activity;

    public ChatSendMessageThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("receiveMemberID", ChatActivity.getReceiveMemberId(activity));
        apiParams.put("receiveMemberName", ChatActivity.getReceiveMemberName(activity));
        apiParams.put("receiveMemberAvator", ChatActivity.getReceiveMemberAvatar(activity));

        // Sender fields come from the process-wide PublicParams, so they must be filled before
        // run() executes.
        apiParams.put("sendMemberID", PublicParams.memberId);
        apiParams.put("sendMemberName", PublicParams.nickName);
        apiParams.put("sendMemberAvator", PublicParams.pictureUrl);

        // getPendingText is static and takes no activity, unlike getPendingContent in
        // ChatSendTextMessageThread. It is read when the thread runs, not when it is built.
        apiParams.put("content", ChatActivity.getPendingText());
        apiParams.put("contentType", "1");
        Object sendMessageResult = ApiClient.postForm(activity,
                "/api/member/chat/sendMsg?resultType=json&token=" + PublicParams.token, apiParams, null);
        Map<String, Object> result = JsonUtil.jsonToMap(sendMessageResult.toString());
        Message msg = ChatActivity.getHandler(activity).obtainMessage();
        // What 15 separates this reply from the contentType "0" send, which uses 11.
        msg.what = 15;
        msg.obj = result;
        ChatActivity.getHandler(activity).sendMessage(msg);
    }

}
