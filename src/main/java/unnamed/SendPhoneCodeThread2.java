/*
 * Requests a verification code for the given phone number in the background and reports the parsed
 * reply to the activity's handler as 10003. After a 60-second sleep it posts 10009 to re-enable
 * the send-phone-code button.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SendPhoneCodeThread2 extends Thread {
    final PhoneSendCodeListener listener;
    final String phone;

    SendPhoneCodeThread2(PhoneSendCodeListener listener, String phone) {
        super();
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("phone", phone);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/updatePhoneCodeMsg?", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10003;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
        try
        {
            // The 60000 ms sleep is the cooldown; on success the handler keeps the button disabled
            // until 10009 arrives.
            Thread.sleep(60000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A new Message is obtained because the first one now belongs to the queue; this one
        // carries no obj.
        msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.what = 10009;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
