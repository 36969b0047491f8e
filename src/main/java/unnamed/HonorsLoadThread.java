/*
 * Fetches a doctor's honors off the UI thread. It posts the form request with the token and member
 * ID, parses the JSON reply into a map, and hands it to MyGridViewActivity's handler as message
 * 10001, which HonorsHandler applies on its own thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.MyGridViewActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HonorsLoadThread extends Thread {
    final MyGridViewActivity activity;

    public HonorsLoadThread(MyGridViewActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("memberID", MyGridViewActivity.getMemberId(activity));
        // A page size of 9999 requests every honor in one page, so no paging follows.
        params.put("pageSize", "9999");
        // This call blocks the thread until the reply arrives, which is why it runs in a Thread.
        Map<String, Object> resultMap =
                JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/doctor/honors?", params, null)
                                .toString());
        // The message comes from the same handler it is sent to, so it is delivered to
        // HonorsHandler's case 10001.
        Message msg = MyGridViewActivity.getHandler(activity).obtainMessage();
        msg.what = 10001;
        msg.obj = resultMap;
        MyGridViewActivity.getHandler(activity).sendMessage(msg);
    }
}
