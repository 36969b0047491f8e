/*
 * Posts a sub-account login request on a background thread and hands the parsed JSON reply to the
 * SettingFragment's handler as message 10004. The fixed resultType and global token parameters go
 * in first, then the caller's map.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.SettingFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class LoginSubAccountThread extends Thread {
    final SettingFragment settingFragment;
    final HashMap extraParams;

    public LoginSubAccountThread(SettingFragment fragment, HashMap map) {
        super();
        settingFragment = fragment;
        extraParams = map;
    }

    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // putAll runs last, so a key in extraParams such as token replaces the fixed value.
        hashmap.putAll(extraParams);
        String s = ApiClient.postForm(settingFragment.getActivity(), "/api/member/loginSubAccount?", hashmap, null).toString();
        Map map = JsonUtil.jsonToMap(s);
        Message message = SettingFragment.getHandler(settingFragment).obtainMessage();
        message.what = 10004;
        message.obj = map;
        SettingFragment.getHandler(settingFragment).sendMessage(message);
    }
}
