/*
 * Sends the first verification-code request for the activity's phone on a worker thread and posts
 * the parsed reply as what 10000. On retCode 1, ForgetPasswordHandler replaces the first page with
 * the change-password fragment.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class SendForgetCodeTask extends Thread {
    final ForgetPasswordActivity activity;

    public SendForgetCodeTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientID", "1");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");
        params.put("phone", ForgetPasswordActivity.getPhone(activity));
        // postForm's result is used at once, so this thread waits for it; its text is parsed into
        // the map posted below.
        Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity,
                "/api/member/user/forgetCodeMsg?resultType=json", params, null).toString());
        Message msg = ForgetPasswordActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = dataMap;
        ForgetPasswordActivity.getHandler(activity).sendMessage(msg);
    }

}
