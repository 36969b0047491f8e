/*
 * Loads the hospital list on a background thread with a fixed count of 100 and sends the parsed
 * reply to the diagnosis fragment's handler as message 10003. The token is sent in the query
 * string, and num is the only form field.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HospitalListThread extends Thread {
    public HospitalListThread(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("num", "100");

        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/common/hospital/allDefault?resultType=json&token=" + PublicParams.token, params, null).toString());

        Message msg = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10003;
        msg.obj = ret;

        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(msg);
    }

    final DiagnosisinputMainFragment fragment;
}
