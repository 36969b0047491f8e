/*
 * Asks the server, off the UI thread, whether the current user has a pay password, then posts the
 * parsed JSON map to the activity's handler as code 10001, where AccountPasswordHandler reads it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CheckHasPayPasswordThread extends Thread {
    final AccountPasswordActivity activity;

    public CheckHasPayPasswordThread(AccountPasswordActivity accountPasswordActivity) {
        this.activity =accountPasswordActivity;
    }

    @Override
    public void run() {
        Object result;
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultType", "json");
        // The token and resultType travel as form fields; PublicParams.token is read when run
        // executes, not when the thread is built.
        map.put("token", PublicParams.token);
        String url = "/api/common/checkPayPassword/checkHasPwd?";
        result = ApiClient.postForm(activity, url, map, null);
        Map<String, Object> jsonMap = JsonUtil.jsonToMap(result.toString());
        // 将结果放入handler对象
        Message msg = AccountPasswordActivity.getHandler(activity).obtainMessage();
        msg.obj = jsonMap;
        msg.what = 10001;

        AccountPasswordActivity.getHandler(activity).sendMessage(msg);
    }

}
