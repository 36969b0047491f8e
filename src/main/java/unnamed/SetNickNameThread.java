/*
 * Sets a nickname for one friend on a background thread and posts the reply as message 10002. On
 * that message DoctorMessageHandler reloads the whole friend list if retCode is 1, or shows retMsg
 * if it is 0.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SetNickNameThread extends Thread {

    final DoctorFragment fragment;
    final int friendId;
    final String nickName;

    public SetNickNameThread(DoctorFragment fragment, int friendId, String nickName) {
        this.fragment = fragment;
        this.friendId = friendId;
        this.nickName = nickName;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // The int id is sent as its decimal text: 42 becomes "42".
        params.put("friendID", "" + friendId);
        params.put("nickName", nickName);
        String retMsg = ApiClient.postForm(
                fragment.getActivity(),
                "/api/doctor/friend/setNickName?", params, null).toString();
        Map<String, Object> retMap = JsonUtil.jsonToMap(retMsg);
        Message m = DoctorFragment.getHandler(fragment).obtainMessage();
        // 10002 makes the handler call refreshFriends, so the new name appears only once the
        // reload returns.
        m.what = 10002;
        m.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(m);
    }
}
