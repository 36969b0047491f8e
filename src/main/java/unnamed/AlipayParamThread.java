/*
 * Worker thread that posts the session token, order id and coupon number to the Alipay
 * pay-parameter endpoint. It parses the JSON reply into a map and sends it to the fragment's
 * Alipay handler as code 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class AlipayParamThread extends Thread {
    final PayFragment payFragment;

    public AlipayParamThread(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        prms.put("orderID", payFragment.orderId);
        // The coupon number comes from the password input. It is empty after a coupon is
        // cancelled, because cancelling clears that field.
        prms.put("couponID", PayFragment.getPasswordInput(payFragment).getText().toString().trim());
        Object obj = ApiClient.postForm(payFragment.getActivity(), "/api/common/alipay/getPayPara?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        Message msg = PayFragment.getAlipayHandler(payFragment).obtainMessage();
        msg.what = 10000;
        msg.obj = result;
        PayFragment.getAlipayHandler(payFragment).sendMessage(msg);
    }
}
