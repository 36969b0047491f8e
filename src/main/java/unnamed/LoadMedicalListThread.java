/*
 * Fetches the first page of the medical record list off the main thread. The parsed reply is
 * posted to the fragment's handler under code 10000, where it replaces the shown list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadMedicalListThread extends Thread {
    final DiagnosisRecordFragment fragment;

    public LoadMedicalListThread(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // The page is fixed at 1, so this request restarts paging whatever the fragment's current
        // page number is.
        params.put("pageNumber", "1");
        Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/listMedical?", params, null).toString());
        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = responseData;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
