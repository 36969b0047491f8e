/*
 * Fetches authorization data for one case record on a worker thread and hands the parsed reply to
 * the fragment's handler as message 10012. On success, CaseShootHandler shows the reply's text in
 * a copy dialog. The case ID comes from the fragment's arguments under "id".
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AuthCreateThread extends Thread {
    final CaseShootMainFragment fragment;

    public AuthCreateThread(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("caseInfoID", CaseShootMainFragment.getArgumentsBundle(fragment).getString("id"));
        // The reply's string form is parsed into a Map. The handler later reads its retCode,
        // retMsg and data from that Map.
        Map jsonMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/createAuthForInfo?", params, null).toString());
        Message message = CaseShootMainFragment.getHandler(fragment).obtainMessage();
        message.what = 10012;
        message.obj = jsonMap;
        CaseShootMainFragment.getHandler(fragment).sendMessage(message);
    }
}
