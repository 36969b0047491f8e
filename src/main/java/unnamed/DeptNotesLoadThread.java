/*
 * Fetches one page of department doctor notes off the main thread. It sends the department ID, the
 * token, a page size of 20 and defaultText as maxID, then posts the parsed reply map to the
 * activity's handler, where DeptNotesListHandler appends the notes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptNotesListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptNotesLoadThread extends Thread {
    final DeptNotesListActivity activity;

    public DeptNotesLoadThread(DeptNotesListActivity deptnoteslistactivity) {
        this.activity = deptnoteslistactivity;
    }

    @Override
    public void run() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        hashmap.put("departmentID", this.activity.departmentId);
        hashmap.put("pageSize", "20");
        // defaultText must hold the cursor from the previous page, which the handler sets to the
        // last note's notesID, or this repeats the same page.
        hashmap.put("maxID", this.activity.defaultText);
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient.postForm(this.activity, "/api/common/hospital/departmentDocNotes?", hashmap, null).toString());
        Message message = DeptNotesListActivity.getHandler(this.activity).obtainMessage();
        message.obj = map;
        DeptNotesListActivity.getHandler(this.activity).sendMessage(message);
    }
}
