/*
 * Submits an email change with its verification code on a background thread. The parsed reply,
 * plus the new address, goes to the activity's handler as message 10004. The code is read from the
 * listener's edit field when run executes.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class UpdateEmailThread extends Thread {
    final EmailVerifyConfirmListener listener;
    final String email;


    UpdateEmailThread(EmailVerifyConfirmListener listener, String email) {
        super();
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("verifyCode", listener.codeEdit.getText().toString());
        params.put("userEmail", email);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/updateEmail?", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        // The address is stored under emailAddress so the handler can show it on success; it
        // replaces any server field with that key.
        map.put("emailAddress", email);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10004;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
