/*
 * Submits a phone number change with the entered verification code in the background. The parsed
 * reply, extended with the number, is posted to the activity's handler as message 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class UpdatePhoneThread extends Thread {
    final PhoneVerifyConfirmListener listener;
    final String phone;


    UpdatePhoneThread(PhoneVerifyConfirmListener listener, String phone) {
        super();
        this.listener = listener;
        this.phone = phone;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // codeEdit is read here on the worker thread, so the code is whatever the field holds when
        // run starts.
        params.put("verifyCode", listener.codeEdit.getText().toString());
        params.put("phone", phone);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/updatePhone?", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        // phoneNumber lets the handler show the new number and replaces any reply field with that
        // key.
        map.put("phoneNumber", phone);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10002;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
