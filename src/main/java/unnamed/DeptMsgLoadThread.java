/*
 * Fetches one page of department thank-you messages off the main thread. It sends the department
 * ID, the token, a page size of 20 and defaultText as maxID, parses the JSON reply into a map and
 * posts it to the activity's handler. DeptMsgListHandler then appends the page and moves
 * defaultText to the last item's msgFrom.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptMsgListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptMsgLoadThread extends Thread {
    final DeptMsgListActivity activity;

    public DeptMsgLoadThread(DeptMsgListActivity deptmsglistactivity) {
        this.activity = deptmsglistactivity;
    }

    @Override
    public void run() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        hashmap.put("departmentID", this.activity.departmentId);
        hashmap.put("pageSize", "20");
        hashmap.put("maxID", this.activity.defaultText);
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/common/hospital/departmentThankMsgs?", hashmap, null).toString());
        Message message = DeptMsgListActivity.getHandler(this.activity).obtainMessage();
        message.obj = map;
        DeptMsgListActivity.getHandler(this.activity).sendMessage(message);
    }
}
