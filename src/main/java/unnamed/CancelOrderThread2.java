/*
 * Background worker that cancels an order. It copies the caller's parameters, adds resultType and
 * token, and posts them to the cancelOrder endpoint. The parsed reply goes to the
 * rechargeable-card fragment's handler as what code 11. The row position travels in arg1 so
 * RechargeCardHandler can remove that row when retCode is 1.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CancelOrderThread2 extends Thread {
    
    final RechargeableCardMainFragment fragment;
    final HashMap params;
    final int position;
    
    public CancelOrderThread2(final RechargeableCardMainFragment rechargeablecardmainfragment, final HashMap hashmap, int i) {
        super();
        fragment = rechargeablecardmainfragment;
        params = hashmap;
        position = i;
    }
    
    public void run() {
        HashMap localParams = new HashMap();
        // Copying into a fresh map leaves the caller's map untouched; resultType and token are put
        // afterwards, so they override same-named keys from params.
        localParams.putAll(params);
        localParams.put("resultType", "json");
        localParams.put("token", PublicParams.token);
        Map retMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/order/cancelOrder?", localParams, null).toString());
        
        Message msg = RechargeableCardMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 11;
        msg.arg1 = position;
        msg.obj = retMap;
        RechargeableCardMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
