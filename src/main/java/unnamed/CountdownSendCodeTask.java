/*
 * Requests a find-password verification code for the activity's phone on its own thread and posts
 * the parsed JSON reply to the activity's handler as what 10000. It then sleeps and posts a bare
 * what 10002. With ForgetPasswordMainHandler, these two messages disable the send button on
 * success and re-enable it after the wait.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.ForgetPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

public class CountdownSendCodeTask extends Thread {
    final ForgetPasswordMainActivity activity;

    public CountdownSendCodeTask(ForgetPasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientID", "1");
        params.put("clientSecret", "YOUR_CLIENT_SECRET");
        params.put("loginName", ForgetPasswordMainActivity.getPhone(activity));
        Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/findPasswordSendCodeMsg?resultType=json", params,
                null).toString());
        Message msg = ForgetPasswordMainActivity.getHandler(activity).obtainMessage();
        msg.what = 10000;
        msg.obj = dataMap;
        ForgetPasswordMainActivity.getHandler(activity).sendMessage(msg);
        // 等待一分钟后通知倒计时结束
        try {
            // 60 * 1000 ms is 60,000 ms; an interrupt ends the wait early and is only printed, so
            // the 10002 message is still sent.
            Thread.sleep(60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg1 = ForgetPasswordMainActivity.getHandler(activity).obtainMessage();
        msg1.what = 10002;
        ForgetPasswordMainActivity.getHandler(activity).sendMessage(msg1);
    }

}
