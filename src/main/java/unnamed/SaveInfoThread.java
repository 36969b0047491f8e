/*
 * Sends the fragment's case form to the save endpoint on a worker thread and posts the parsed
 * reply to the handler as message 10006. The handler closes the submit dialog and, on success,
 * finishes the activity.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class SaveInfoThread extends Thread {
    final CaseShootMainFragment fragment;
    final HashMap params;

    public SaveInfoThread(CaseShootMainFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        // resultType and token go in the query string, and the caller's params map supplies the
        // form fields.
        Map jsonMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), new StringBuilder("/api/member/caseHistory/saveInfo?resultType=json&token=").append(PublicParams.token).toString(), this.params, null).toString());
        Message message = CaseShootMainFragment.getHandler(fragment).obtainMessage();
        message.what = 10006;
        message.obj = jsonMap;
        CaseShootMainFragment.getHandler(fragment).sendMessage(message);
    }
}
