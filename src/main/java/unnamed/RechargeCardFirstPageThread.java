/*
 * Background worker that loads page 1 of the rechargeable-card listing from the expsTopUp index
 * endpoint, sending the token and resultType json. The parsed reply goes to the fragment's handler
 * as what code 10. RechargeCardHandler treats code 10 as a full reload that replaces the card list
 * and the balance and summary texts.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class RechargeCardFirstPageThread extends Thread {
    
    final RechargeableCardMainFragment fragment;
    
    public RechargeCardFirstPageThread(final RechargeableCardMainFragment rechargeablecardmainfragment) {
        super();
        fragment = rechargeablecardmainfragment;
    }
    
    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // Page numbers go out as strings; RechargeCardNextPageThread sends the stored page index
        // plus one.
        hashmap.put("pageNumber", "1");
        Map retMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/expsTopUp/index?", hashmap, null).toString());
        
        Message msg = RechargeableCardMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 10;
        msg.obj = retMap;
        RechargeableCardMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
