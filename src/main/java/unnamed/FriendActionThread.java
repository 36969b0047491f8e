/*
 * Saves a new nickname for a friend off the main thread. run posts it to the setNickName endpoint,
 * parses the JSON reply into a map and sends it to the fragment's handler as message 10002.
 * WardmateHandler shows retMsg for that code on retCode 0 and reloads the list on 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FriendActionThread extends Thread {

    final WardmateFragment fragment;
    final int friendId;
    final String nickName;

    public FriendActionThread(WardmateFragment fragment, int friendID,
                              String nickName) {
        this.fragment = fragment;
        friendId = friendID;
        this.nickName = nickName;

    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        HashMap param = new HashMap<>();
        param.put("resultType", "json");
        param.put("token", PublicParams.token);
        // Form values are strings, so the int id is concatenated into one, e.g. 42 becomes "42".
        param.put("friendID", "" + friendId);
        param.put("nickName", nickName);

        Object retStr = ApiClient.postForm(fragment.getActivity(),
                "/api/doctor/friend/setNickName?", param, null);
        Map<String, Object> data = JsonUtil.jsonToMap(retStr.toString());

        Message msg = WardmateFragment.getHandler(fragment).obtainMessage();
        msg.what = 10002;
        msg.obj = data;
        WardmateFragment.getHandler(fragment).sendMessage(msg);
    }
}
