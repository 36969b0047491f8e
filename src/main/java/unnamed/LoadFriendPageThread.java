/*
 * Removes a doctor from the friend list off the main thread. run posts memberId to the
 * removeDoctor endpoint, parses the JSON reply and sends it as message 10 with the row index in
 * arg1. WardmateHandler then drops that entry on retCode 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadFriendPageThread extends Thread {
    final WardmateFragment fragment;
    final String memberId;
    final int position;

    public LoadFriendPageThread(WardmateFragment fragment, String memberID,
                                int pos) {

        this.fragment = fragment;
        memberId = memberID;
        position = pos;
    }

    @Override
    public void run() {
        HashMap<String, String> param = new HashMap<>();
        param.put("resultType", "json");
        param.put("token", PublicParams.token);
        param.put("memberID", memberId);
        Object retStr = ApiClient.postForm(fragment.getActivity(),
                "/api/doctor/friend/removeDoctor?", param, null);
        Map<String, Object> retMap = JsonUtil.jsonToMap(retStr.toString());

        Message msg = WardmateFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        // arg1 brings the index back to the handler, which passes it to friends.remove.
        msg.arg1 = position;
        msg.obj = retMap;
        WardmateFragment.getHandler(fragment).sendMessage(msg);
    }
}
