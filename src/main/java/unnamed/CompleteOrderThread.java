/*
 * Sends a complete-order request for the order held by an OrderActionListener, off the main
 * thread, and posts the parsed reply to the orders activity's handler as message 10003.
 * OrdersHandler shows either the server's message or a done message and then reloads the order
 * list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class CompleteOrderThread extends Thread {
    final OrderActionListener parent;

    CompleteOrderThread(OrderActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams=new HashMap<String,String>();
        postParams.put("resultType", "json");
        postParams.put("token", PublicParams.token);
        postParams.put("orderID", parent.order.get("orderID").toString());
        // Order type is always sent as 1 here, whatever the order's own type.
        postParams.put("orderType", "1");
        Object reponseResultA = ApiClient.postForm(parent.activity, "/api/member/order/complete", postParams, null);
        Map<String, Object> jsonMapA = JsonUtil.jsonToMap(reponseResultA.toString());
        Message msgA = MyOrdersMainActivity.getHandler(parent.activity).obtainMessage();
        msgA.what = 10003;
        msgA.obj = jsonMapA;
        MyOrdersMainActivity.getHandler(parent.activity).sendMessage(msgA);
    }
}
