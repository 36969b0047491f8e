/*
 * Loads one page of the user's orders for the category and status currently selected on
 * MyOrdersMainActivity, on a background thread. Both selections are turned into numeric codes,
 * sent as orderType and orderState, and also stamped on the reply message as arg1 and arg2, so
 * OrdersHandler can drop a reply whose filters no longer match.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class OrderListLoadThread extends Thread {
    final MyOrdersMainActivity activity;

    public OrderListLoadThread(MyOrdersMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        // Defaults used when the current value matches no case: type 0 and state 5, the same codes
        // as All and all.
        String orderTypeValue="0";
        String orderStateValue="5";
        switch (MyOrdersMainActivity.getOrderCategory()){
            case All:
                orderTypeValue="0";
                break;
            case BookBed:
                orderTypeValue="2";
                break;
            case CallDetail:
                orderTypeValue="3";
                break;
            case FamDetail:
                orderTypeValue="5";
                break;
            case OnlineDetail:
                orderTypeValue="4";
                break;
            case PlusDetail:
                orderTypeValue="1";
                break;
        }
        switch (MyOrdersMainActivity.getOrderStatus()){
            case all:
                orderStateValue="5";
                break;
            case finish:
                orderStateValue="2";
                break;
            case toconfirm:
                orderStateValue="0";
                break;
            case topaid:
                orderStateValue="3";
                break;
            case toperform:
                orderStateValue="1";
                break;
        }
        Message msg=MyOrdersMainActivity.getHandler(activity).obtainMessage();
        // Example: BookBed with topaid gives orderType "2" and orderState "3", so arg1 is 2 and
        // arg2 is 3.
        msg.arg1=Integer.parseInt(orderTypeValue);
        msg.arg2=Integer.parseInt(orderStateValue);
        HashMap<String, String> postParams=new HashMap<String,String>();
        postParams.put("resultType", "json");
        postParams.put("token", PublicParams.token);
        // The page index is read when the thread runs; OrdersHandler advances it with
        // nextPageIndex only after a matching successful reply.
        postParams.put("pageNumber", ""+MyOrdersMainActivity.getPageIndex(activity));
        postParams.put("pageSize", "20");
        postParams.put("orderType", orderTypeValue);
        postParams.put("orderState",orderStateValue);
        Object reponseResultA=ApiClient.postForm(activity, "/api/member/order/orderList?",postParams, null);
        Map<String,Object> jsonMap=JsonUtil.jsonToMap(reponseResultA.toString());
        msg.what=10000;
        msg.obj=jsonMap;
        MyOrdersMainActivity.getHandler(activity).sendMessage(msg);
    }
}
