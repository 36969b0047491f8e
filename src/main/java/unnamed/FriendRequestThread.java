/*
 * Sends a text message to another member off the main thread. run posts it with the stored token
 * to the sendMessage endpoint, parses the JSON reply and sends it to the handler as message 1091.
 * WardmateHandler shows retMsg for that code on retCode 0 and a success toast on 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FriendRequestThread extends Thread {
    final WardmateFragment fragment;
    final String otherMemberId;
    final String messageText;

    public FriendRequestThread(WardmateFragment fragment, String otherMemberId,
                               String messageText) {

        this.fragment = fragment;
        this.otherMemberId = otherMemberId;
        this.messageText = messageText;
    }

    @Override
    public void run() {
        HashMap<String, String> param = new HashMap<>();
        param.put("resultType", "json");
        param.put("token", PublicParams.token);
        param.put("otherMemberID", otherMemberId);
        param.put("message", messageText);
        Object retStr = ApiClient.postForm(fragment.getActivity(),
                "/api/doctor/friend/sendMessage?", param, null);
        // If postForm returned null, toString would throw here on the worker thread, before any
        // message is sent.
        Map<String, Object> retMap = JsonUtil.jsonToMap(retStr.toString());

        Message msg = WardmateFragment.getHandler(fragment).obtainMessage();
        msg.what = 1091;
        msg.obj = retMap;
        WardmateFragment.getHandler(fragment).sendMessage(msg);
    }
}
