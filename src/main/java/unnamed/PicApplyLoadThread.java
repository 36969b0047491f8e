/*
 * Loads the fee options for a picture consult off the UI thread. It posts the token and the
 * activity's applyId, parses the JSON reply, and sends it to the activity's handler as message
 * 10000, which PicApplyHandler turns into the option list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class PicApplyLoadThread extends Thread {
    final PicApplyActivity activity;

    public PicApplyLoadThread(PicApplyActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // applyId must already be set on the activity when the thread starts, since it is read
        // here in the background.
        params.put("id", activity.applyId);
        Map<String, Object> resultMap =
                JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/consultApply/picApply?", params, null)
                                .toString());
        // what 10000 routes the reply to the branch that builds the fee items, not the one that
        // handles orders.
        Message msg = PicApplyActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = resultMap;
        PicApplyActivity.getHandler(activity).sendMessage(msg);
    }
}
