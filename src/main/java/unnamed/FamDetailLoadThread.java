/*
 * Fetches one family-doctor order's detail on a background thread. It posts the session token and
 * order ID to the family-detail endpoint, parses the JSON reply into a map and adds the row's QR
 * string. It then sends the map to the orders activity's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

//查询家庭医生服务详细信息（根据表单参数）
class FamDetailLoadThread extends Thread {
	final String orderId;
	final String qrCode;
	final OrderItemClickListener listener;

	FamDetailLoadThread(OrderItemClickListener listener,
			String orderId, String qrCode) {
		this.listener = listener;
		this.orderId = orderId;
		this.qrCode = qrCode;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("orderID", orderId);

		Object result = ApiClient.postForm(
				listener.factory.activity,
				"/api/member/order/orderFamDetail?", params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(result.toString());

		// The QR string comes from the tapped list row, not from this reply, and is stored under
		// "qrcode".
		map.put("qrcode", qrCode);
		Message msg = MyOrdersMainActivity
				.getHandler(listener.factory.activity).obtainMessage();
		// Message code 10001 is the same for every order type; the map's contents are what differ.
		msg.what = 10001;
		msg.obj = map;
		MyOrdersMainActivity.getHandler(listener.factory.activity)
				.sendMessage(msg);
	}
}
