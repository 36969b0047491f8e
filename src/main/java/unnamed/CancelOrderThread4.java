/*
 * Worker thread that sends the cancel-order request for the order shown in OrderDetailsFragment.
 * It posts the parsed reply to that fragment's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class CancelOrderThread4 extends Thread {
   final CancelConfirmCallback parent;

   CancelOrderThread4(CancelConfirmCallback callback) {
      this.parent = callback;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      // orderID and orderState come from the fragment's loaded details map, reached through the
      // callback-to-listener chain. The details must already hold both keys, or toString throws
      // before any request is sent.
      params.put("orderID", OrderDetailsFragment.detailsOf(this.parent.parent.fragment).get("orderID").toString());
      params.put("orderState", OrderDetailsFragment.detailsOf(this.parent.parent.fragment).get("orderState").toString());
      Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(OrderDetailsFragment.contextOf(this.parent.parent.fragment), "/api/member/order/cancelOrder?", params, null).toString());
      Message msg = OrderDetailsFragment.handlerOf(this.parent.parent.fragment).obtainMessage();
      msg.what = 10000;
      msg.obj = resultMap;
      OrderDetailsFragment.handlerOf(this.parent.parent.fragment).sendMessage(msg);
   }
}
