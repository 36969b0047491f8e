/*
 * Handles each page of doctor notes on the activity's handler thread. It ends the list's loading
 * state, then toasts a server error or appends the rows. On success it also moves the paging
 * cursor to the last note's ID and refreshes DeptNotesAdapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptNotesListActivity;

import java.util.List;
import java.util.Map;

public class DeptNotesListHandler extends Handler {
    final DeptNotesListActivity activity;

    public DeptNotesListHandler(DeptNotesListActivity deptnoteslistactivity) {
        this.activity = deptnoteslistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.listView.finishLoading();
        // retCode 0 shows retMsg as a toast and 1 processes data. Any other value leaves
        // everything as is except the finished loading state.
        if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
            String s = ((Map) message.obj).get("retMsg").toString();
            AppUtil.showToast(this.activity, s);
        } else if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
            List<Map<String, Object>> list = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
            if (list.size() != 0) {
                DeptNotesListActivity.getDataList(this.activity).addAll(list);
                DeptNotesListActivity deptnoteslistactivity = this.activity;
                List list1 = DeptNotesListActivity.getDataList(this.activity);
                int i = DeptNotesListActivity.getDataList(this.activity).size() - 1;
                // notesID of the last stored note becomes defaultText, the maxID that
                // DeptNotesLoadThread sends for the next page. An empty page keeps the previous
                // cursor.
                Object obj = ((Map) (list1.get(i))).get("notesID");
                String s1 = obj.toString();
                deptnoteslistactivity.defaultText = s1;
            }
            // Only this page's count is reported, so an empty page reports 0.
            this.activity.listView.setResultSize(list.size());
            DeptNotesAdapter deptnotesadapter = DeptNotesListActivity.getAdapter(this.activity);
            List list2 = DeptNotesListActivity.getDataList(this.activity);
            deptnotesadapter.setItems(list2);
        }
    }
}
