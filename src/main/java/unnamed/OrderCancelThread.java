/*
 * Cancels the order held by a CancelOrderClickListener on a background thread and posts the parsed
 * reply to the orders activity's handler as message 10002. OrdersHandler shows retMsg when retCode
 * is 0; otherwise it reports success and reloads the order list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class OrderCancelThread extends Thread {
    final CancelOrderClickListener parent;

    OrderCancelThread(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams=new HashMap<String,String>();
        postParams.put("resultType", "json");
        postParams.put("token", PublicParams.token);
        postParams.put("orderID", parent.order.get("orderID").toString());
        // The order's current state is sent along with its ID, taken as-is from the order map.
        postParams.put("orderState", parent.order.get("orderState").toString());
        Object reponseResult=ApiClient.postForm(parent.activity, "/api/member/order/cancelOrder?",postParams, null);
        Map<String,Object> jsonMap=JsonUtil.jsonToMap(reponseResult.toString());
        Message msg= MyOrdersMainActivity.getHandler(parent.activity).obtainMessage();
        msg.what=10002;
        msg.obj=jsonMap;
        MyOrdersMainActivity.getHandler(parent.activity).sendMessage(msg);
    }
}
