/*
 * Requests disease-code entries with an empty name filter and a limit of 100 on a background
 * thread. It sends the parsed reply to the diagnosis fragment's handler as message 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DiseaseIcdFetchThread extends Thread {
    public DiseaseIcdFetchThread(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    @Override
    public void run() {
        //icd10
        HashMap<String, String> params = new HashMap<String, String>();
        // This is the same endpoint and message code that DiseaseSearchThread uses, but it sends
        // an empty icdName, and the reply goes to the diagnosis fragment instead of the
        // choose-list fragment.
        params.put("icdName", "");
        params.put("limitNum", "100");

        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/findIcd10?resultType=json&token=" + PublicParams.token, params, null).toString());
        Message msg = DiagnosisinputMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10005;
        msg.obj = ret;
        DiagnosisinputMainFragment.getHandler(fragment).sendMessage(msg);
    }

    final DiagnosisinputMainFragment fragment;
}
