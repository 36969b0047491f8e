/*
 * Handles the primary button of an order row. An order in state "3" opens PayActivity with its
 * amount and ID; any other state opens the activity's pay dialog for that order.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

class PayOrRefundClickListener implements View.OnClickListener {
	final int position;
	final OrderListAdapter adapter;

	PayOrRefundClickListener(
			OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// orderState is compared as a string, so a value of 3 stored as a number still matches
		// once toString() gives "3".
		if (adapter.orders.get(position).get("orderState").toString().equals("3")) {
			//如果待支付，打开支付界面
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// This shared static value is set to the orders screen class before PayActivity
			// starts.
			PublicParams.targetClass=MyOrdersMainActivity.class;
			intent.setClass(adapter.activity,PayActivity.class);
			bundle.putString("title", "订单支付");
			// Extras travel as strings: amount goes under "rechargeamount", so an amount of 50
			// arrives as "50".
			bundle.putString("rechargeamount", adapter.orders.get(position).get("amount").toString());
			bundle.putString("orderID", adapter.orders.get(position).get("orderID").toString());
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		} else {
			MyOrdersMainActivity.openPayDialog(adapter.activity,
					adapter.orders.get(position));
		}
	}	
}
