/*
 * Fetches the list of selectable security questions in the background and posts the parsed JSON
 * map to the activity's handler as message 10008. The handler then rebuilds the question list and
 * refreshes both spinners.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class QuestionListThread extends Thread {
    final SecuritySettingActivity activity;

    public QuestionListThread(SecuritySettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        HashMap params = new HashMap();
        params.put("resultType", "json");
        params.put("token", PublicParams.token);
        // postForm's result is turned into a string before parsing, so it must be non-null.
        String returnMsgJson = ApiClient.postForm(activity, "/api/member/info/questionList?", params, null).toString();
        Map map = JsonUtil.jsonToMap(returnMsgJson);
        Message message = SecuritySettingActivity.getHandler(activity).obtainMessage();
        message.obj = map;
        message.what = 10008;
        SecuritySettingActivity.getHandler(activity).sendMessage(message);
    }
}
