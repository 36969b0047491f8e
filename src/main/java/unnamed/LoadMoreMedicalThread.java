/*
 * Fetches the page after the fragment's current page number off the main thread. The parsed reply
 * is posted under code 10001, where the handler appends its records to the list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoadMoreMedicalThread extends Thread {
    final DiagnosisRecordFragment fragment;

    public LoadMoreMedicalThread(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // The addition runs before the string concatenation, left to right, so page 2 yields "3"
        // rather than "21", and after a reset to 0 it asks for "1".
        params.put("pageNumber", DiagnosisRecordFragment.getPageNo(fragment) + 1 + "");
        Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(),"/api/member/caseHistory/listMedical?", params, null).toString());
        Message msg = DiagnosisRecordFragment.getHandler(fragment).obtainMessage();
        msg.what = 10001;
        msg.obj = responseData;
        DiagnosisRecordFragment.getHandler(fragment).sendMessage(msg);
    }
}
