/*
 * Asks the server, off the main thread, to mark one medical record as private, then posts the
 * parsed reply to the fragment's handler under code 12. The handler shows retMsg for retCode 0 and
 * reloads the list for retCode 1. The position carried in arg1 is therefore not used for this
 * code.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SecretMedicalThread extends Thread {

    final DiagnosisRecordFragment fragment;
    final String caseMedicalId;
    final int position;

    public SecretMedicalThread(DiagnosisRecordFragment fragment, String caseMedicalId, int position) {
        this.fragment = fragment;
        this.caseMedicalId = caseMedicalId;
        this.position = position;
    }

    @Override
    public void run() {
        // The token is read from the shared static field when the thread runs, not when it is
        // constructed.
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("caseMedicalID", caseMedicalId);
        Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(),
            "/api/member/caseHistory/setMedicalIsSecret?", params, null).toString());
        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();
        msg.what = 12;
        msg.arg1 = position;
        msg.obj = responseData;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
