/*
 * Runs a hospital search off the UI thread. It filters by the activity's province, city and
 * hospital plus the term, and asks for one page of 20. The parsed JSON map goes to the activity's
 * handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HospitalSearchThread3 extends Thread {
    final SearchResultActivity activity;

    public HospitalSearchThread3(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //调模糊查询接口
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("resultType", "json");
        parms.put("token", PublicParams.token);
        parms.put("province", SearchResultActivity.getProvince(activity));
        parms.put("city", SearchResultActivity.getCity(activity));
        parms.put("hospital", SearchResultActivity.getHospital(activity));
        // Unlike the doctor and department searches, no department filter is sent for hospitals.
        parms.put("term", SearchResultActivity.getTerm(activity));
        parms.put("pageSize", "20");
        // A page number of 2 with a page size of 20 asks for hospitals 21 to 40.
        parms.put("pageNumber", "" + SearchResultActivity.getPageNo(activity));

        String object = ApiClient.postForm(activity, "/api/common/hospital/hospitalSearch?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        // The reply is queued to the handler's thread rather than used on this worker.
        Message msg = SearchResultActivity.getHandler(activity).obtainMessage();
        msg.what = 10001;
        msg.obj = map;
        SearchResultActivity.getHandler(activity).sendMessage(msg);
    }
}
