/*
 * Requests an email verification code off the UI thread and posts the parsed reply to the
 * activity's handler as 10005. It then sleeps 60 seconds and posts 10010 so the handler re-enables
 * the send button. The listener only supplies the activity; the address is captured at
 * construction.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SendEmailCodeThread2 extends Thread {
    final EmailSendCodeListener listener;
    final String email;

    SendEmailCodeThread2(EmailSendCodeListener listener, String email) {
        super();
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("userEmail", email);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/updateEmailCodeMsg?", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        // The reply is posted before the sleep, so the result toast appears immediately.
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10005;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
        try
        {
            //等待60秒后重新启用发送按钮
            Thread.sleep(60000);

        }
        catch (Exception e)
        {
            // If the sleep is interrupted, the stack trace is printed and 10010 is still sent,
            // ending the wait early.
            e.printStackTrace();
        }
        msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.what = 10010;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
