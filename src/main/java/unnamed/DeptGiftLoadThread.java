/*
 * Fetches one page of department gifts off the main thread. It posts the department ID, the token,
 * a page size of 20 and the activity's defaultText as maxID, then parses the JSON reply into a map
 * and sends it to the activity's handler. Unlike the main-screen threads, it sets no what code on
 * the message.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptGiftListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptGiftLoadThread extends Thread {
    final DeptGiftListActivity activity;

    public DeptGiftLoadThread(DeptGiftListActivity deptgiftlistactivity) {
        this.activity = deptgiftlistactivity;
    }

    @Override
    public void run() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        hashmap.put("departmentID", this.activity.departmentId);
        hashmap.put("pageSize", "20");
        // defaultText works as the paging cursor, so whatever the activity holds there decides
        // which page comes back.
        hashmap.put("maxID", this.activity.defaultText);
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/common/hospital/departmentGifts?", hashmap, null).toString());
        Message message = DeptGiftListActivity.getHandler(this.activity).obtainMessage();
        message.obj = map;
        DeptGiftListActivity.getHandler(this.activity).sendMessage(message);
    }
}
