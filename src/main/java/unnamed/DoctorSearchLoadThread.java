/*
 * Requests one page of doctors filtered to the activity's department, off the main thread. It
 * sends a page size of 20 and the activity's currentPage as pageNumber. It posts the parsed reply
 * with what 10001, and DeptmentMainHandler appends those doctors and then increments currentPage.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorSearchLoadThread extends Thread {
    final DeptmentMainActivity activity;

    public DoctorSearchLoadThread(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // Only allifiatedDepartment carries a value. The area, hospital and name filters are sent
        // as empty strings.
        hashmap.put("areaID", "");
        hashmap.put("allifiatedHoppital", "");
        hashmap.put("allifiatedDepartment", DeptmentMainActivity.getDepartmentId(this.activity));
        hashmap.put("name", "");
        hashmap.put("pageSize", "20");
        // currentPage is sent as its decimal text. It changes only when the handler processes a
        // successful page, so two quick requests can ask for the same page.
        hashmap.put("pageNumber", "" + activity.currentPage);
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/member/doctor/search?", hashmap, null).toString());
        Message message = DeptmentMainActivity.getHandler(this.activity).obtainMessage();
        message.what = 10001;
        message.obj = map;
        DeptmentMainActivity.getHandler(this.activity).sendMessage(message);
    }
}
