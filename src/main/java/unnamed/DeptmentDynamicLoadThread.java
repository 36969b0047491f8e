/*
 * Loads the department's dynamic content off the main thread. It posts the department ID and
 * token, parses the JSON reply into a map, and sends it to the activity's handler with what 10002,
 * where the data map goes to the dynamics tab fragment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptmentDynamicLoadThread extends Thread {
    final DeptmentMainActivity activity;

    public DeptmentDynamicLoadThread(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void run() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        hashmap.put("departmentID", DeptmentMainActivity.getDepartmentId(this.activity));
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/common/hospital/departmentDynamic?", hashmap, null).toString());
        Message message = DeptmentMainActivity.getHandler(this.activity).obtainMessage();
        message.what = 10002;
        message.obj = map;
        DeptmentMainActivity.getHandler(this.activity).sendMessage(message);
    }
}
