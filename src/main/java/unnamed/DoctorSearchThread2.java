/*
 * Runs a doctor search off the UI thread. It filters by the activity's province, city, hospital
 * and department plus the search term, and asks for one page of 20. The parsed JSON reply reaches
 * the activity's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorSearchThread2 extends Thread {
    final SearchResultActivity activity;

    public DoctorSearchThread2(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("resultType", "json");
        parms.put("token", PublicParams.token);
        parms.put("province", SearchResultActivity.getProvince(activity));
        parms.put("city", SearchResultActivity.getCity(activity));
        parms.put("hospital", SearchResultActivity.getHospital(activity));
        parms.put("department", SearchResultActivity.getDepartment(activity));
        parms.put("term", SearchResultActivity.getTerm(activity));
        parms.put("pageSize", "20");
        // The page number is read from the activity when the thread runs. Page 1 sends "1" and
        // asks for the first 20 doctors.
        parms.put("pageNumber", SearchResultActivity.getPageNo(activity) + "");

        // This thread waits until postForm returns. The string form of its result is parsed by
        // jsonToMap.
        String object = ApiClient.postForm(activity, "/api/member/doctor/doctorSearch?", parms, null).toString();
        Map<String, Object> map = JsonUtil.jsonToMap(object);

        // The handler receives the map on its own thread, where the UI can be changed safely.
        Message msg = SearchResultActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = map;
        SearchResultActivity.getHandler(activity).sendMessage(msg);
    }
}
