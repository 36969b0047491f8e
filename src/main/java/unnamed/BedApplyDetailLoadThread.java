/*
 * Fetches one bed-booking order's detail off the UI thread. It posts the session token and order
 * ID as a form, parses the JSON reply into a map and adds the row's QR string. It then sends the
 * map to the orders activity's handler as message 10001.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

//查询预约床位信息（根据表单参数）
class BedApplyDetailLoadThread extends Thread {
	final String orderId;
	final String qrCode;
	final OrderItemClickListener listener;

	BedApplyDetailLoadThread(OrderItemClickListener listener,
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
				"/api/member/order/bedApplyDetail?", params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(result.toString());

		// The QR string comes from the list row, not from this reply, and is stored under
		// "qrcode".
		map.put("qrcode", qrCode);
		Message msg = MyOrdersMainActivity
				.getHandler(listener.factory.activity).obtainMessage();
		// All five detail threads send 10001; only the endpoint they call differs.
		msg.what = 10001;
		msg.obj = map;
		MyOrdersMainActivity.getHandler(listener.factory.activity)
				.sendMessage(msg);
	}
}
