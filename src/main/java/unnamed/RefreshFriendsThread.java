/*
 * Fetches the member's friend list off the main thread. run posts the token to getPatients, parses
 * the JSON reply and sends it as message 10000. WardmateHandler handles that code by replacing the
 * whole friends list and completing the pull refresh.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class RefreshFriendsThread extends Thread {
    final WardmateFragment fragment;

    public RefreshFriendsThread(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        HashMap<String, String> param = new HashMap<>();
        param.put("resultType", "json");
        param.put("token", PublicParams.token);
        Object retStr = ApiClient.postForm(fragment.getActivity(),
                "/api/member/friend/getPatients?", param, null);
        Map<String, Object> retMap = JsonUtil.jsonToMap(retStr.toString());
        Message msg = WardmateFragment.getHandler(fragment).obtainMessage();
        // Code 10000 replaces the list, whereas 1090 appends to it.
        msg.what = 10000;
        msg.obj = retMap;
        WardmateFragment.getHandler(fragment).sendMessage(msg);
    }
}
