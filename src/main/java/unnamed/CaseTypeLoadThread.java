/*
 * Background thread that posts to the case-type endpoint with the session token as a query
 * parameter. It parses the JSON reply into a map and sends the map to the fragment's handler as
 * message 10003.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CaseTypeLoadThread extends Thread {
    final CaseShootMainFragment fragment;

    public CaseTypeLoadThread(CaseShootMainFragment caseShootMainFragment) {
        this.fragment = caseShootMainFragment;
    }

    /**
     * 获取病历分类数据
     */
    @Override
    public void run() {


        HashMap params = new HashMap(); // 请求参数
        String url = "/api/member/caseHistory/getCaseType1" + "?resultType=json&token=" + PublicParams.token;

        // 获取返回结果
        Object result = ApiClient.postForm(fragment.getActivity(), url, params, null);

        Map<String, Object> jsonData = JsonUtil.jsonToMap(result.toString());

        // The message is obtained from the same handler it is sent to, so the UI side receives the
        // parsed map in msg.obj.
        Message msg = CaseShootMainFragment.getHandler(fragment).obtainMessage(); // 定义消息
        msg.what = 10003;
        msg.obj = jsonData;

        CaseShootMainFragment.getHandler(fragment).sendMessage(msg); // 将获取数据返回给主程序
    }

}
