/*
 * Posts the bed application built by BookBedActivity.getApplyParams on a background thread. It
 * then sends the parsed reply map to the activity's handler as message 10006, which BookBedHandler
 * turns into a toast and closes the screen on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

import java.util.Map;

public class BedApplySaveThread extends Thread {
    final BookBedActivity activity;

    public BedApplySaveThread(BookBedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Map<String, Object> map = JsonUtil.jsonToMap(ApiClient
                .postForm(activity, "/api/member/bedApply/save?", BookBedActivity.getApplyParams(activity), null)
                .toString());

        Message msg = BookBedActivity.getHandler(activity).obtainMessage();
        msg.what = 10006;
        msg.obj = map;
        BookBedActivity.getHandler(activity).sendMessage(msg);
    }
}
