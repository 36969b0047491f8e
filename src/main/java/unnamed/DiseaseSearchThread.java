/*
 * Runs a disease-code search off the UI thread using the text currently in the fragment's search
 * field. It sends the parsed reply to that fragment's handler as message 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiseaseChooseListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class DiseaseSearchThread extends Thread {
    DiseaseSearchThread(DiseaseSearchClickListener diseaseSearchClickListener) {
        this.listener = diseaseSearchClickListener;
    }

    @Override
    public void run() {
        //icd10
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("icdName", "");

        // The field is read from this background thread. Its text is sent as icdName, and an empty
        // field sends an empty name with the same limit of 100.
        String searchText = DiseaseChooseListFragment.getSearchEditText(listener.fragment).getText().toString();

        params.put("icdName", searchText);
        params.put("limitNum", "100");

        if (searchText.isEmpty()) {
            params.put("limitNum", "100");
        }

        Map<String, Object> ret = JsonUtil.jsonToMap(ApiClient.postForm(listener.fragment.getActivity(), "/api/member/caseHistory/findIcd10?resultType=json&token=" + PublicParams.token, params, null).toString());

        Message msg = DiseaseChooseListFragment.getHandler(listener.fragment).obtainMessage();
        msg.what = 10005;
        msg.obj = ret;

        DiseaseChooseListFragment.getHandler(listener.fragment).sendMessage(msg);
    }

    final DiseaseSearchClickListener listener;
}
