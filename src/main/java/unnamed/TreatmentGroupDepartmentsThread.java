/*
 * Loads the treatment groups under the chosen ward. It POSTs to the same departmentsAll endpoint
 * as InpatientDepartmentsThread and posts the parsed reply to BookBedActivity's handler as message
 * 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class TreatmentGroupDepartmentsThread extends Thread {
    final BookBedActivity activity;

    public TreatmentGroupDepartmentsThread(BookBedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        HashMap<String, String> mapVal = new HashMap<String, String>();
        mapVal.put("resultType", "json");
        mapVal.put("token", PublicParams.token);
        mapVal.put("hosID", BookBedActivity.getHospitalId(activity)); // 医院ID
        mapVal.put("name", "");
        // The only request difference from the ward query is that parentsID comes from the
        // selected ward id returned by getParentsId.
        mapVal.put("parentsID", BookBedActivity.getParentsId(activity));
        // 发生请求 获取相应结果并转为map
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/hospital/departmentsAll?", mapVal, null).toString());
        Message msg = BookBedActivity.getHandler(activity).obtainMessage();
        msg.what = 10005;
        msg.obj = map;
        BookBedActivity.getHandler(activity).sendMessage(msg);
    }
}
