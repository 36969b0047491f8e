/*
 * Loads the inpatient wards under the chosen department of the chosen hospital. It sends the ward
 * fields as a form POST and posts the parsed reply to BookBedActivity's handler as message 10004.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class InpatientDepartmentsThread extends Thread {
    final BookBedActivity activity;

    public InpatientDepartmentsThread(BookBedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        HashMap<String, String> mapVal = new HashMap<String, String>();
        mapVal.put("resultType", "json");
        mapVal.put("token", PublicParams.token);
        mapVal.put("hosID", BookBedActivity.getHospitalId(activity)); // 医院ID
        mapVal.put("name", "");
        // parentsID is the activity's departmentId field, and name is sent empty.
        mapVal.put("parentsID", activity.departmentId);
        // 发生请求 获取相应结果并转为map
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/hospital/departmentsAll?", mapVal, null).toString());
        Message msg = BookBedActivity.getHandler(activity).obtainMessage();
        msg.what = 10004;
        msg.obj = map;
        BookBedActivity.getHandler(activity).sendMessage(msg);
    }
}
