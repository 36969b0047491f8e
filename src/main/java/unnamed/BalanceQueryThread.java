package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the account balance with only the token and no order id. The reply is posted to the
 * given handler as 10002.
 */
public class BalanceQueryThread extends Thread {
    final Activity activity;
    final Handler handler;

    public BalanceQueryThread(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        // postForm must return a non-null reply for toString.
        Object obj = ApiClient.postForm(activity, "/api/member/voucherCenter/getBalance?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        Message msg = handler.obtainMessage();
        msg.what = 10002;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
