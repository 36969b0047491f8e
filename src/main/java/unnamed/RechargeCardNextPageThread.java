/*
 * Background worker that requests the next page of rechargeable cards from the expsTopUp index
 * endpoint. The parsed reply goes to the fragment's handler as what code 13, and
 * RechargeCardHandler appends it to the list. The page number is the fragment's stored page index
 * plus one; the handler updates that index from each reply.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class RechargeCardNextPageThread extends Thread {
    
    final RechargeableCardMainFragment fragment;
    
    public RechargeCardNextPageThread(RechargeableCardMainFragment rechargeablecardmainfragment) {
        super();
        fragment = rechargeablecardmainfragment;
    }
    
    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        // For a stored page index of 2 the request asks for page "3"; the empty-string append
        // turns the sum into text.
        hashmap.put("pageNumber", (new StringBuilder()).append("").append(RechargeableCardMainFragment.getPageIndex(fragment) + 1).toString());
        Map retMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/expsTopUp/index?", hashmap, null).toString());
        
        Message msg = RechargeableCardMainFragment.getHandler(fragment).obtainMessage();
        msg.what = 13;
        msg.obj = retMap;
        RechargeableCardMainFragment.getHandler(fragment).sendMessage(msg);
    }
}
