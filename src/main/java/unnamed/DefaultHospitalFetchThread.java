/*
 * Background thread that asks for up to 100 hospitals and posts the parsed reply to the fragment's
 * handler as a 10003 message. It copies the caller's params, adds fixed "areaID" and "num" values,
 * and blocks on ApiClient.postForm.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;
import java.util.Map;

public class DefaultHospitalFetchThread extends Thread {
    final ChooseListFragment fragment;
    final HashMap params;

    public DefaultHospitalFetchThread(ChooseListFragment fragment,
                                      HashMap params) {
        super();
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap<String, String> params1 = new HashMap<String, String>();
        params1.putAll(params);
        // These puts come after putAll, so an empty areaID and num "100" override any caller
        // values for those keys.
        params1.put("areaID", "");// 地区ID
        params1.put("num", "100");// 查询数量

        // The token is read at run time and appended to the query string.
        String url1 = "/api/common/hospital/allDefault?resultType=json&token=" + PublicParams.token;
        // A null from postForm would make toString throw, and no message would then be sent.
        Map<String, Object> result1 = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment.getActivity(), url1, params1, null)
                .toString());

        // The reply goes to the handler's thread, which touches the fragment's list and adapter
        // there.
        Message msg1 = ChooseListFragment.getHandler(this.fragment).obtainMessage();
        msg1.what = 10003;
        msg1.obj = result1;
        ChooseListFragment.getHandler(this.fragment).sendMessage(msg1);
    }
}
