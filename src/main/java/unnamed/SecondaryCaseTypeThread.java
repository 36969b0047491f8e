/*
 * Looks up the second-level case types under the first-level type at index page. It posts the
 * parsed reply to the handler as message 10004. Before sending the request, it stores the chosen
 * first-level entry, and that entry's dictID as caseId, in the fragment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SecondaryCaseTypeThread extends Thread {
    final CaseShootMainFragment fragment;
    final int page;

    public SecondaryCaseTypeThread(CaseShootMainFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        Map jsonMap;
        HashMap<String, String> params = new HashMap();
        // page must be a valid index into the fragment's current case-type list. Otherwise get
        // throws before any request is sent.
        CaseShootMainFragment.setPrimaryCaseType(fragment, (Map) CaseShootMainFragment.getCaseTypeItems(fragment).get(page));
        // caseId is cleared first. A null entry therefore leaves it empty, and the request goes
        // out with an empty caseType.
        CaseShootMainFragment.setCaseId(fragment, "");
        if (CaseShootMainFragment.getPrimaryCaseType(fragment) != null) {
            CaseShootMainFragment.setCaseId(fragment, CaseShootMainFragment.getPrimaryCaseType(fragment).get("dictID").toString());
        }
        params.put("caseType", CaseShootMainFragment.getCaseId(fragment));
        if (CaseShootMainFragment.getPrimaryCaseType(fragment) != null) {
            jsonMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), new StringBuilder("/api/member/caseHistory/getCaseType2?resultType=json&token=").append(PublicParams.token).toString(), params, null).toString());
        } else {
            jsonMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), new StringBuilder("/api/member/caseHistory/getCaseType2?resultType=json&token=").append(PublicParams.token).toString(), params, null).toString());
        }
        Message message = CaseShootMainFragment.getHandler(fragment).obtainMessage();
        message.what = 10004;
        message.obj = jsonMap;
        CaseShootMainFragment.getHandler(fragment).sendMessage(message);
    }
}
