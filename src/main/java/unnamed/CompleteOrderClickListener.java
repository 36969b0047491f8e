/*
 * Opens the activity's cancel dialog for the order at the captured row index. The adapter attaches
 * it as the primary button, labelled 完成, on type "1" orders in state "1".
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.MyOrdersMainActivity;

/**
 * 完成订单
 */
class CompleteOrderClickListener implements View.OnClickListener {
	final int position;
	final OrderListAdapter adapter;

	CompleteOrderClickListener(
			OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		MyOrdersMainActivity.openCancelDialog(adapter.activity,
				adapter.orders.get(position));
	}
}
