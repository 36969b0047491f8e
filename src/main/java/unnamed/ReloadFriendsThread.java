/*
 * Requests getPatients with the same two parameters as RefreshFriendsThread but tags the reply
 * 1090. WardmateHandler handles that code by ending the refresh and appending any returned friends
 * to the existing list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ReloadFriendsThread extends Thread {
    final WardmateFragment fragment;

    public ReloadFriendsThread(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> param = new HashMap<>();
        param.put("resultType", "json");
        param.put("token", PublicParams.token);

        Object retStr = ApiClient.postForm(fragment.getActivity(),
                "/api/member/friend/getPatients?", param, null);
        Map<String, Object> data = JsonUtil.jsonToMap(retStr.toString());

        Message msg = WardmateFragment.getHandler(fragment).obtainMessage();
        // The request is identical to a refresh, so this code alone decides append versus replace.
        msg.what = 1090;
        msg.obj = data;
        WardmateFragment.getHandler(fragment).sendMessage(msg);
    }
}
