package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the hospital list off the main thread and returns the parsed response to the fragment's
 * handler as what 10003.
 */
public class HospitalListFetchThread extends Thread {
    final ChooseListFragment fragment;
    final HashMap params;

    public HospitalListFetchThread(ChooseListFragment fragment,
                                   HashMap params) {
        super();
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void run() {
        // Copying keeps the fixed fields below out of the caller's map; they also override any
        // same-named keys the caller passed.
        HashMap<String, String> params1 = new HashMap<String, String>();
        params1.putAll(params);
        params1.put("areaID", "");// 地区ID
        params1.put("num", "100");// 查询数量

        String url1 = "/api/common/hospital/all?resultType=json&token=" + PublicParams.token;
        Map<String, Object> result1 = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment.getActivity(),
                url1, params1, null).toString());

        // The result is applied on the handler's thread, not on this one.
        Message msg1 = ChooseListFragment.getHandler(this.fragment).obtainMessage();
        msg1.what = 10003;
        msg1.obj = result1;
        ChooseListFragment.getHandler(this.fragment).sendMessage(msg1);
    }
}
