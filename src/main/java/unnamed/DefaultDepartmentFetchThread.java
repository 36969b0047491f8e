/*
 * Background thread that asks for the departments of the fragment's hospital and sends the parsed
 * reply to the fragment's handler as a 10004 message. It copies the caller's params, adds "hosID",
 * and blocks on ApiClient.postForm. The handler then does the UI work.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;
import java.util.Map;

public class DefaultDepartmentFetchThread extends Thread {
    final ChooseListFragment fragment;
    final HashMap params;

    public DefaultDepartmentFetchThread(ChooseListFragment fragment,
                                        HashMap params) {
        super();
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap<String, String> params2 = new HashMap<String, String>();
        // Copying into a new map leaves the caller's map unchanged, and a "hosID" already present
        // is overwritten next.
        params2.putAll(params);
        params2.put("hosID", ChooseListFragment.getHosId(fragment));// 医院ID

        // The token is read when the thread runs, so the value current at that moment is sent.
        String url2 = "/api/common/hospital/departmentsAllDefault?resultType=json&token=" + PublicParams.token;
        // If postForm returned null, toString would throw and no message would be sent.
        Map<String, Object> result2 = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment.getActivity(), url2, params2, null)
                .toString());

        // obtainMessage takes a pooled Message, and sendMessage queues it for handleMessage on the
        // handler's thread.
        Message msg2 = ChooseListFragment.getHandler(this.fragment).obtainMessage();
        msg2.what = 10004;
        msg2.obj = result2;
        ChooseListFragment.getHandler(this.fragment).sendMessage(msg2);

    }
}
