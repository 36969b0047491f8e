/*
 * Worker thread that requests a WeChat prepay order for the current order and coupon. It posts the
 * parsed reply as code 10000 to the getWxHandler handler, where PayFragmentResultHandler builds
 * and sends the PayReq.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class PrepayIdThread extends Thread {
    final PayFragment payFragment;

    public PrepayIdThread(PayFragment fragment) {
        payFragment = fragment;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        prms.put("orderID", payFragment.orderId);
        // An empty coupon field sends an empty couponID rather than leaving the key out.
        prms.put("couponID", PayFragment.getPasswordInput(payFragment).getText().toString().trim());
        Object obj = ApiClient.postForm(payFragment.getActivity(), "/api/common/weChatPay/getPrepayId?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        Message msg = PayFragment.getWxHandler(payFragment).obtainMessage();
        msg.what = 10000;
        msg.obj = result;
        PayFragment.getWxHandler(payFragment).sendMessage(msg);
    }
}
