/*
 * Loads the current user's info in the background and posts the parsed JSON map to the
 * SettingFragment's handler as message 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.SettingFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class UserInfoThread extends Thread {
    final SettingFragment settingFragment;

    public UserInfoThread(SettingFragment fragment) {
        super();
        settingFragment = fragment;
    }

    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // getActivity is called on the worker thread and returns null if the fragment has been
        // detached by then.
        String s = ApiClient.postForm(settingFragment.getActivity(), "/api/common/userSet/userInfo", hashmap, null).toString();
        Map map = JsonUtil.jsonToMap(s);
        Message message = SettingFragment.getHandler(settingFragment).obtainMessage();
        // This 10005 goes to the fragment's handler, separate from the security screen's 10005.
        message.what = 10005;
        message.obj = map;
        SettingFragment.getHandler(settingFragment).sendMessage(message);
    }
}
