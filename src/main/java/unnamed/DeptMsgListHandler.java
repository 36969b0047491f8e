/*
 * Handles each page of thank-you messages on the activity's handler thread. It always ends the
 * list's loading state first. Then it either toasts the server error or appends the new rows to
 * the activity's data list. It also advances the paging cursor and refreshes DeptMsgAdapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptMsgListActivity;

import java.util.List;
import java.util.Map;

public class DeptMsgListHandler extends Handler {
    final DeptMsgListActivity activity;

    public DeptMsgListHandler(DeptMsgListActivity deptmsglistactivity) {
        this.activity = deptmsglistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.listView.finishLoading();
        // retCode 0 shows retMsg as a toast and 1 appends data. Any other code changes nothing
        // beyond the finishLoading call above.
        if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
            String s = ((Map) message.obj).get("retMsg").toString();
            AppUtil.showToast(this.activity, s);
        } else if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
            List<Map<String, Object>> list = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
            if (list.size() != 0) {
                DeptMsgListActivity.getDataList(this.activity).addAll(list);
                DeptMsgListActivity deptmsglistactivity = this.activity;
                List list1 = DeptMsgListActivity.getDataList(this.activity);
                int i = DeptMsgListActivity.getDataList(this.activity).size() - 1;
                // The last stored item's msgFrom becomes defaultText, which DeptMsgLoadThread
                // sends as maxID on the next request. An empty page leaves the cursor unchanged.
                Object obj = ((Map) (list1.get(i))).get("msgFrom");
                String s1 = obj.toString();
                deptmsglistactivity.defaultText = s1;
            }
            // setResultSize receives this page's size, which is 0 for an empty page, not the
            // running total.
            this.activity.listView.setResultSize(list.size());
            DeptMsgAdapter deptmsgadapter = DeptMsgListActivity.getAdapter(this.activity);
            List list2 = DeptMsgListActivity.getDataList(this.activity);
            deptmsgadapter.setItems(list2);
        }
    }
}
