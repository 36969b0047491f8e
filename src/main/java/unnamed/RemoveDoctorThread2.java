/*
 * Asks the server to remove one doctor by member id on a background thread, then posts the reply
 * as message 10 with the row index in arg1. DoctorMessageHandler removes that row only if retCode
 * is 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class RemoveDoctorThread2 extends Thread {

    final DoctorFragment fragment;
    final String memberId;
    final int position;

    public RemoveDoctorThread2(DoctorFragment fragment, String memberId, int position) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.position = position;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // The id is sent under memberID, the key this endpoint reads, and not friendsID.
        params.put("memberID", memberId);
        String retMsg = ApiClient.postForm(
                fragment.getActivity(),
                "/api/doctor/friend/removeDoctor?", params, null).toString();
        Map<String, Object> retMap = JsonUtil.jsonToMap(retMsg);
        Message msg = DoctorFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        // arg1 carries the row index taken when the delete started; the handler removes that
        // position from the list as it is when the reply arrives.
        msg.arg1 = position;
        msg.obj = retMap;
        DoctorFragment.getHandler(fragment).sendMessage(msg);
    }
}
