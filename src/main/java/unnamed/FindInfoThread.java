/*
 * Loads one case record by ID on a worker thread and posts the parsed reply to the fragment's
 * handler as message 10007. The handler closes the loading dialog and, on success, stores and
 * shows the record.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FindInfoThread extends Thread {
    final CaseShootMainFragment fragment;
    final String infoId;

    public FindInfoThread(CaseShootMainFragment fragment, String infoId) {
        this.fragment = fragment;
        this.infoId = infoId;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("id", infoId);
        // The reply's string form is parsed into a Map, which becomes the message object.
        Map jsonMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/caseHistory/findInfo?", params, null).toString());
        Message message = CaseShootMainFragment.getHandler(fragment).obtainMessage();
        message.what = 10007;
        message.obj = jsonMap;
        CaseShootMainFragment.getHandler(fragment).sendMessage(message);
    }
}
