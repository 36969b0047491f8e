/*
 * Runs a department search off the UI thread. It filters by the activity's province, city,
 * hospital and department plus the free-text term, and asks for one page of 20. The reply JSON is
 * parsed to a map and sent to the activity's handler as message 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentSearchThread4 extends Thread {
    final SearchResultActivity activity;

    public DepartmentSearchThread4(SearchResultActivity activity) {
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
        parms.put("department", SearchResultActivity.getDepartment(activity));
        parms.put("term", SearchResultActivity.getTerm(activity));
        parms.put("pageSize", "20");
        // The current page number is turned into a string, so page 3 is sent as "3".
        parms.put("pageNumber", "" + SearchResultActivity.getPageNo(activity));


        // This thread waits until postForm returns. The string form of its result is what gets
        // parsed as JSON.
        String object = ApiClient.postForm(activity, "/api/common/hospital/departmentSearch?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        // The message is queued to the handler's thread, so the map is used there and not on this
        // worker.
        Message msg = SearchResultActivity.getHandler(activity).obtainMessage();
        msg.what = 10002;
        msg.obj = map;
        SearchResultActivity.getHandler(activity).sendMessage(msg);
    }
}
