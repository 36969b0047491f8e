/*
 * Worker thread that checks a coupon number with the server and posts the parsed reply as code
 * 10001 to the getWxHandler handler. There PayFragmentResultHandler applies the coupon amount or
 * reports the coupon as used or invalid.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.pay.PayFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class CouponValidateThread extends Thread {
    /**
     * Held only to reach the fragment through the listener's payFragment field.
     */
    final CouponApplyClickListener couponListener;

    CouponValidateThread(CouponApplyClickListener couponListener) {
        this.couponListener = couponListener;
    }

    @Override
    public void run() {
        Map<String, String> prms = new HashMap<>();
        prms.put("resultType", "json");
        prms.put("token", PublicParams.token);
        // Unlike the pay requests, this request sends no order id, only the token and the coupon
        // number.
        prms.put("couponID", PayFragment.getPasswordInput(couponListener.payFragment).getText().toString().trim());
        Object obj = ApiClient.postForm(couponListener.payFragment.getActivity(),
                "/api/common/pay/validCouponAvailable?", prms, null);
        Map<String, Object> result = JsonUtil.jsonToMap(obj.toString());
        Message msg = PayFragment.getWxHandler(couponListener.payFragment).obtainMessage();
        msg.what = 10001;
        msg.obj = result;
        PayFragment.getWxHandler(couponListener.payFragment).sendMessage(msg);
    }
}
