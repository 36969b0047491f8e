/*
 * Saves a case on a background thread. The caller supplies the complete form map, which is posted
 * as given with the token in the query string. The parsed reply reaches the diagnosis fragment's
 * handler as message 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SaveMedicalThread extends Thread {
    public SaveMedicalThread(DiagnosisinputMainFragment diagnosisinputMainFragment, HashMap params) {
        this.fragment = diagnosisinputMainFragment;
        // The map is held by reference, so the caller must not change it until run has posted it.
        this.params = params;
    }

    @Override
    public void run() {
        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/saveMedical?resultType=json&token=" + PublicParams.token, params, null).toString());
        Message msg = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10006;
        msg.obj = ret;
        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(msg);
    }

    final DiagnosisinputMainFragment fragment;
    final HashMap params;
}
