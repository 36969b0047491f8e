/*
 * Background thread that posts a department query for the fragment's hospital id and hands the
 * parsed reply to the fragment's handler with what 10004. The caller's params are copied and
 * "hosID" is added. The network call blocks this thread, not the UI.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;
import java.util.Map;

public class DepartmentListFetchThread extends Thread {
    final ChooseListFragment fragment;
    final HashMap params;

    public DepartmentListFetchThread(ChooseListFragment fragment,
                                     HashMap params) {
        super();
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap<String, String> params2 = new HashMap<String, String>();
        // The caller's map is copied, not changed, and "hosID" is written after, so it wins over a
        // caller value.
        params2.putAll(params);
        params2.put("hosID", ChooseListFragment.getHosId(fragment));// 医院ID

        // The token is read when run() executes.
        String url2 = "/api/common/hospital/departmentsAll?resultType=json&token=" + PublicParams.token;
        // If postForm returned null, toString would throw here and the handler would get no
        // message.
        Map<String, Object> result2 = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment.getActivity(),
                url2, params2, null).toString());

        // The result reaches handleMessage on the handler's thread through this queued message.
        Message msg2 = ChooseListFragment.getHandler(this.fragment).obtainMessage();
        msg2.what = 10004;
        msg2.obj = result2;
        ChooseListFragment.getHandler(this.fragment).sendMessage(msg2);

    }
}
