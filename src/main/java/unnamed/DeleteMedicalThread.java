/*
 * Runs the delete request for one record off the main thread and hands the parsed reply to the
 * fragment's handler as message code 10. The list position travels in arg1 so the handler can
 * remove that row on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeleteMedicalThread extends Thread {
    final DiagnosisRecordFragment fragment;
    final String id;
    final int position;

    public DeleteMedicalThread(DiagnosisRecordFragment fragment, String id, int position) {
        this.fragment = fragment;
        this.id = id;
        this.position = position;
    }

    @Override
    public void run() {
        // Form fields for the delete endpoint: JSON result type, the session token read at run
        // time, and the record id.
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("id", id);
        Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(
                this.fragment.getActivity(),
                "/api/member/caseHistory/deleteMedical?", params, null).toString());

        // obtainMessage reuses a pooled Message, and sendMessage makes handleMessage run on the
        // handler's own thread rather than this worker.
        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        msg.arg1 = position;
        msg.obj = responseData;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
