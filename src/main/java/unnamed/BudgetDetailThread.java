/*
 * Background worker that posts the session token with resultType json to the getDoctors endpoint.
 * It turns the JSON reply into a map and sends it to the budget-detail fragment's handler as what
 * code 10000, where BudgetDetailHandler consumes it. Starting it with start() keeps the request
 * off the caller's thread.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargecenter.BudgetDetailFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class BudgetDetailThread extends Thread {
    
    final BudgetDetailFragment fragment;
    
    public BudgetDetailThread(final BudgetDetailFragment budgetdetailfragment) {
        super();
        fragment = budgetdetailfragment;
    }
    
    public void run() {
        HashMap hashmap = new HashMap();
        hashmap.put("resultType", "json");
        hashmap.put("token", PublicParams.token);
        Map retMap = JsonUtil.jsonToMap(ApiClient.postForm(fragment.getActivity(), "/api/member/friend/getDoctors?", hashmap, null).toString());
        
        // obtainMessage returns a recycled Message already targeted at this handler; the code
        // 10000 has to match the case in BudgetDetailHandler.
        Message msg = BudgetDetailFragment.getHandler(fragment).obtainMessage();
        msg.what = 10000;
        msg.obj = retMap;
        BudgetDetailFragment.getHandler(fragment).sendMessage(msg);
    }
}
