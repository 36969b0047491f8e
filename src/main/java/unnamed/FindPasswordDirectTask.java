/*
 * Sends a direct find-password request on a worker thread. It passes the activity's login name,
 * the value from getVerifyCode under the key userPassword, and passwordType 1. The JSON reply is
 * parsed into a map and handed to the activity's handler as what 10003.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.FindPasswordDirectActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordDirectTask extends Thread {
    final FindPasswordDirectActivity activity;

    public FindPasswordDirectTask(FindPasswordDirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientID", "1");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");

        params.put("loginName", FindPasswordDirectActivity.getLoginName(activity));
        params.put("userPassword", FindPasswordDirectActivity.getVerifyCode(activity));

        params.put("passwordType", "1");

        // postForm's result is used at once, so this thread waits for the reply before it builds
        // the message below.
        Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/findPasswordDirect?resultType=json", params, null)
                .toString());
        Message msg = FindPasswordDirectActivity.getHandler(activity).obtainMessage();
        msg.what = 10003;
        msg.obj = dataMap;
        FindPasswordDirectActivity.getHandler(activity).sendMessage(msg);

    }


}
