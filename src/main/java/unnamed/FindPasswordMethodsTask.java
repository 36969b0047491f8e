/*
 * Asks the server which recovery methods fit the activity's phone and verification code. The
 * parsed reply goes to the activity's handler as what 10006, where ForgetPasswordMainHandler reads
 * mainType and the existed fields.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.login.ForgetPasswordMainActivity;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordMethodsTask extends Thread {
    final ForgetPasswordMainActivity activity;

    public FindPasswordMethodsTask(ForgetPasswordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        // resultType travels as a form field here, while the other tasks put it in the query
        // string.
        params.put("resultType", "json");
        params.put("loginName", ForgetPasswordMainActivity.getPhone(activity));
        params.put("verifyCode", ForgetPasswordMainActivity.getVerifyCode(activity));
        Map<String, Object> dataMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/userSet/getFindPasswordMethods?", params, null).toString());
        Message msg = ForgetPasswordMainActivity.getHandler(activity).obtainMessage();
        msg.what = 10006;
        msg.obj = dataMap;
        ForgetPasswordMainActivity.getHandler(activity).sendMessage(msg);
    }


}
