/*
 * Fetches the doctor list with the session token on a background thread and posts the parsed reply
 * as message 1090. DoctorMessageHandler appends those rows to the existing friend list. The
 * request is the same as FetchDoctorsThread's; only the message code differs.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FetchDoctorsForRefreshThread extends Thread {

    final DoctorFragment fragment;

    public FetchDoctorsForRefreshThread(DoctorFragment fragment) {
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
        // 1090 selects the append path in DoctorMessageHandler, while 10000 would replace the
        // whole list.
        msg.what = 1090;
        msg.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(msg);
    }
}
