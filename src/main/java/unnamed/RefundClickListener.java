/*
 * Handles the secondary button of an order row. It looks up the order at its captured index when
 * clicked and opens the activity's pay dialog with it.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

/**
 * 列表项次按钮点击事件
 */
class RefundClickListener implements View.OnClickListener {
	final int position;
	final OrderListAdapter adapter;

	RefundClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.openPayDialog(adapter.activity,
				adapter.orders.get(position));
	}
}
