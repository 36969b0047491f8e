package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the account balance with only the token and no order id. The reply is posted as 10002.
 */
public class BalanceQueryThread extends Thread {
    final PayFragment payFragment;

    public BalanceQueryThread(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        // postForm must return a non-null reply for toString.
        Object obj = ApiClient.postForm(payFragment.getActivity(), "/api/member/voucherCenter/getBalance?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        Message msg = PayFragment.getWxHandler(payFragment).obtainMessage();
        msg.what = 10002;
        msg.obj = result;
        PayFragment.getWxHandler(payFragment).sendMessage(msg);
    }
}
