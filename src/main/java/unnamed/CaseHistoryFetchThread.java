/*
 * Fetches one case history off the UI thread. run posts the token and case id as a form request
 * and parses the reply text into a map. It then sends that map to the fragment's handler as
 * message 10007, so views are only touched when that handler runs.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CaseHistoryFetchThread extends Thread {
    public CaseHistoryFetchThread(DiagnosisinputMainFragment diagnosisinputMainFragment, String caseId) {
        this.fragment = diagnosisinputMainFragment;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        //获取病历信息
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("id", caseId);

        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(
                fragment.getActivity(), "/api/member/caseHistory/findMedical?", params, null).toString());
        // obtainMessage takes a Message already bound to this handler, and sendMessage queues it
        // on the handler's thread instead of running the reply here.
        Message msg = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10007;
        msg.obj = ret;
        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(msg);
    }

    final DiagnosisinputMainFragment fragment;
    final String caseId;
}
