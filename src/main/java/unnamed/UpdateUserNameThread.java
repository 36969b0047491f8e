/*
 * Sends a username change in the background and posts the parsed reply to the activity's handler
 * as 10001. On success the handler also stores the name in AppPrefs.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class UpdateUserNameThread extends Thread {
    final UserNameConfirmListener listener;
    final String userName;


    UpdateUserNameThread(UserNameConfirmListener listener, String userName) {
        super();
        this.listener = listener;
        this.userName = userName;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        params.put("userName", userName);
        String returnMsgJson = ApiClient.postForm(listener.activity, "/api/common/userSet/updateUserName", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        // The requested name is put into the map because the handler reads userName from it on
        // success; this replaces any value the server returned under that key.
        map.put("userName", userName);
        Message msg = SecuritySettingActivity.getHandler(listener.activity).obtainMessage();
        msg.obj = map;
        msg.what = 10001;
        SecuritySettingActivity.getHandler(listener.activity).sendMessage(msg);
    }

}
