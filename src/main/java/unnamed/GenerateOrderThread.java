/*
 * Background worker that creates a recharge order. It posts the token, resultType json and the
 * amount string to the generateOrder endpoint. The parsed reply goes to the recharge-center
 * fragment's handler as what code 10000. RechargeCenterHandler then opens the payment screen with
 * the returned order ID.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.RechargeCenterMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class GenerateOrderThread extends Thread {
    
    final RechargeCenterMainFragment fragment;
    final String amount;
    
    public GenerateOrderThread(final RechargeCenterMainFragment rechargecentermainfragment, final String s1) {
        super();
        fragment = rechargecentermainfragment;
        amount = s1;
    }
    
    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // amount is sent exactly as passed to the constructor; it is neither parsed nor checked
        // here.
        hashmap.put("amount", amount);
        Map retMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/voucherCenter/generateOrder?", hashmap, null).toString());
        
        Message msg = RechargeCenterMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = retMap;
        RechargeCenterMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
