/*
 * Runs on the thread of its Looper and applies the result of the honors request sent by
 * HonorsLoadThread. A retCode of 0 shows the server's retMsg as a toast. A retCode of 1 with what
 * 10001 parses data into a list of maps, stores it on MyGridViewActivity, and binds a new
 * MyGridAdapter to the grid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.MyGridViewActivity;

import java.util.Map;

public class HonorsHandler extends Handler {
    final MyGridViewActivity activity;

    public HonorsHandler(MyGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // Any retCode other than 0 or 1, and any what other than 10001, is ignored without
        // feedback.
        if (((Map<String, Object>) msg.obj).get("retCode").equals(
                0)) {
            AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg")
                    .toString());
        } else if (((Map<String, Object>) msg.obj).get("retCode").equals(
                1)) {
            switch (msg.what) {
                case 10001:
                    // The item list is replaced, not appended to, so each reply rebuilds the whole
                    // grid from scratch.
                    MyGridViewActivity.setItems(activity, JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj)
                            .get("data").toString()));
                    MyGridViewActivity.setAdapter(activity, new MyGridAdapter(activity, MyGridViewActivity.getItems(activity)));
                    // The adapter is read back from the activity after it is set, so the grid
                    // shows the adapter just built.
                    MyGridViewActivity.getGridView(activity).setAdapter(MyGridViewActivity.getAdapter(activity));
                    break;
            }
        }
    }
}
