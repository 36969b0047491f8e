/*
 * Asks the server, on a background thread, to clear the private flag on one medical record, then
 * posts the parsed reply under code 13. The handler shows retMsg for retCode 0 and reloads the
 * list for retCode 1. The position in arg1 is carried but not read.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class UnsecretMedicalThread extends Thread {
    final DiagnosisRecordFragment fragment;
    final String caseMedicalId;
    final int position;

    public UnsecretMedicalThread(DiagnosisRecordFragment fragment, String caseMedicalId, int position) {
        this.fragment = fragment;
        this.caseMedicalId = caseMedicalId;
        this.position = position;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("caseMedicalID", this.caseMedicalId);
        Map<String, Object> responseData = JsonUtil.jsonToMap(
                ApiClient.postForm(this.fragment.getActivity(),
                        "/api/member/caseHistory/setMedicalNotSecret?", params, null).toString());
        // obtainMessage and sendMessage are called from this worker thread; handleMessage then
        // runs on the handler's own thread.
        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();
        msg.what = 13;

        msg.arg1 = position;
        msg.obj = responseData;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    };
}
