/*
 * Sends a text message to another member on a background thread and posts the parsed reply as
 * message 1091. DoctorMessageHandler then shows either the server's retMsg on retCode 0 or a fixed
 * success toast on retCode 1, and changes no list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SendMessageThread extends Thread {

    final DoctorFragment fragment;
    final String otherMemberId;
    final String message;

    public SendMessageThread(DoctorFragment fragment, String otherMemberId, String message) {
        this.fragment = fragment;
        this.otherMemberId = otherMemberId;
        this.message = message;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("otherMemberID", otherMemberId);
        // The message text goes in the form unchanged; its length is not checked here.
        params.put("message", message);
        String retMsg = ApiClient.postForm(
                fragment.getActivity(),
                "/api/doctor/friend/sendMessage?", params, null).toString();
        Map<String, Object> retMap = JsonUtil.jsonToMap(retMsg);
        Message m = DoctorFragment.getHandler(fragment).obtainMessage();
        // 1091 leads only to a toast; nothing in the friend list depends on this reply.
        m.what = 1091;
        m.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(m);
    }
}
