/*
 * Requests a verification code off the main thread for the phone and member id held by
 * RegisterActivity. It posts the parsed reply to that activity's handler as what 10000, then
 * sleeps sixty seconds and posts what 10002 with no payload.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

class CodeSendThread extends Thread {
    final SendCodeClickListener3 owner;

    CodeSendThread(SendCodeClickListener3 sendCodeClickListener) {
        super();
        owner = sendCodeClickListener;
    }

    public void run() {
        Map<String, Object> codemap;
        Map<String, String> recieveMsg = new HashMap();
        recieveMsg.put("resultType", "json");
        recieveMsg.put("clientID", "YOUR_CLIENT_ID");
        recieveMsg.put("clientSecret", "YOUR_CLIENT_SECRET");
        recieveMsg.put("phone", RegisterActivity.getUserPhone(owner.activity));
        recieveMsg.put("memberID", RegisterActivity.getMemberId(owner.activity));
        // The phone must already be stored in the activity, because this thread reads it back
        // through getUserPhone rather than from the edit field.
        codemap = JsonUtil.jsonToMap(ApiClient.postForm(owner.activity,
                "/api/member/user/patientSwitchDoctorCodeMsg?", recieveMsg, null).toString());
        Message message = RegisterActivity.getHandler(owner.activity).obtainMessage();
        message.what = 10000;
        message.obj = codemap;
        RegisterActivity.getHandler(owner.activity).sendMessage(message);
        try {
            // The 60000 ms sleep sets the cooldown. RegisterHandler2 disables its button after a
            // successful reply and enables it again only when 10002 arrives.
            Thread.sleep(60000);
        } catch (
                    Exception e)

        {
            e.printStackTrace();
        }

        // A new Message is obtained because the first one has already been handed to the queue and
        // cannot be sent again.
        message = RegisterActivity.getHandler(owner.activity).obtainMessage();
        message.what = 10002;
        RegisterActivity.getHandler(owner.activity).sendMessage(message);

    }

}
