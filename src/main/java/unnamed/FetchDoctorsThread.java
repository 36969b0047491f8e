/*
 * Fetches the doctor list with the session token on a background thread and posts the parsed JSON
 * map as message 10000. On that message DoctorMessageHandler replaces the whole friend list and
 * shows or hides the empty-list text.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FetchDoctorsThread extends Thread {

    final DoctorFragment fragment;

    public FetchDoctorsThread(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        String retMsg = ApiClient.postForm(
                fragment.getActivity(),
                "/api/member/friend/getDoctors?", params, null).toString();
        Map<String, Object> retMap = JsonUtil.jsonToMap(retMsg);
        Message msg = DoctorFragment.getHandler(fragment).obtainMessage();
        // 10000 selects the replace path; the handler applies it only when the fragment's refresh
        // list exists.
        msg.what = 10000;
        msg.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(msg);
    }
}
