/*
 * Worker thread that asks the server to pay the order from the account balance, sending the token,
 * order id and coupon number, and hands the parsed JSON reply on as code 10004.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class BalancePayThread extends Thread {
    final PayFragment payFragment;

    public BalancePayThread(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        prms.put("orderID", payFragment.orderId);
        prms.put("couponID", PayFragment.getPasswordInput(payFragment).getText().toString().trim());
        Object obj = ApiClient.postForm(payFragment.getActivity(), "/api/common/balance/pay?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        // This goes to the handler from getWxHandler, not the Alipay one. There
        // PayFragmentResultHandler clears the balance-paying flag and dialog before showing the
        // result.
        Message msg = PayFragment.getWxHandler(payFragment).obtainMessage();
        msg.what = 10004;
        msg.obj = result;
        PayFragment.getWxHandler(payFragment).sendMessage(msg);
    }
}
