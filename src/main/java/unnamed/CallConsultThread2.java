/*
 * Worker thread that asks the server to start a call-center consultation for one order ID. It
 * posts the parsed reply to the order-details fragment's handler as message 10004.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CallConsultThread2 extends Thread {
   final OrderDetailsFragment fragment;
   final String orderId;

   public CallConsultThread2(OrderDetailsFragment fragment, String orderId) {
      this.fragment = fragment;
      this.orderId = orderId;
   }

   @Override // java.lang.Thread, java.lang.Runnable
   public void run() {
      HashMap<String, String> params = new HashMap<>();
      params.put("resultType", "json");
      params.put("token", PublicParams.token);
      // orderId is fixed when the thread is built, so a later change to the fragment's order does
      // not affect this request.
      params.put("orderID", this.orderId);
      // The blocking post and the JSON parsing both happen on this worker thread; only the
      // resulting map crosses to the handler.
      Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(this.fragment.getActivity(), "/common/callCenter/webCallConsult?", params, null).toString());
      Message msg = OrderDetailsFragment.handlerOf(this.fragment).obtainMessage();
      msg.what = 10004;
      msg.obj = resultMap;
      OrderDetailsFragment.handlerOf(this.fragment).sendMessage(msg);
   }
}
