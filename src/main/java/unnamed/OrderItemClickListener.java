/*
 * Opens an order's details when a row of the orders list is tapped. It reads the row's orderID,
 * orderQR and orderType from the activity's order list. It then starts the background thread for
 * that type, which fetches the detail and posts it to the activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

//列表项点击事件（打开订单详细界面）
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrdersTabFactory factory;

	OrderItemClickListener(MyOrdersTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap whose position lies outside the order list is ignored, so get(position) never runs
		// past the end.
		if (position < MyOrdersMainActivity
				.getOrderList(factory.activity).size()) {
			// toString() is called on orderID and orderQR, so each row map needs both keys with
			// non-null values.
			String orderID = MyOrdersMainActivity
					.getOrderList(factory.activity).get(position)
					.get("orderID").toString();
			String QRCodeString = MyOrdersMainActivity
					.getOrderList(factory.activity).get(position)
					.get("orderQR").toString();
			// orderType is parsed from its string form, and a non-numeric value throws
			// NumberFormatException. Codes map as 1 plus, 2 bed, 3 call, 4 online and 5 family;
			// any other number starts nothing. Example: a row with orderType "3" starts
			// CallDetailLoadThread.
			switch (Integer.parseInt(MyOrdersMainActivity
					.getOrderList(factory.activity).get(position)
					.get("orderType").toString())) {
						case 1:
							// 面询订单//
							new PlusDetailLoadThread(this, orderID, QRCodeString)
									.start();
							break;
						case 2:
							// 约床订单//
							new BedApplyDetailLoadThread(this, orderID, QRCodeString).start();
							break;
						case 3:
							// 电话服务订单//
							new CallDetailLoadThread(this, orderID, QRCodeString)
									.start();
							break;
						case 4:
							// 在线医生订单//
							new OnlineDetailLoadThread(this, orderID, QRCodeString)
									.start();
							break;
						case 5:
							// 家庭医生订单//
							new FamDetailLoadThread(this, orderID, QRCodeString).start();
							break;
						default:
							break;
		    }
		}
	}
}
