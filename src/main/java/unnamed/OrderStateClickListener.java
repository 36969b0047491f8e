/*
 * Click listener bound to one target order state. Each click builds an orderID and orderState
 * parameter map and passes it to the activity's order-change submission.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;

import java.util.HashMap;

public class OrderStateClickListener implements View.OnClickListener {
	
	final RechargeCardDetailActivity activity;
	final int orderState;

	public OrderStateClickListener(RechargeCardDetailActivity activity,
			int orderState) {
		this.activity = activity;
		this.orderState = orderState;
	}

	@Override
	public void onClick(View v) {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("orderID", RechargeCardDetailActivity.getOrderId(activity));
		// The state is sent as text, so state 3 becomes "3".
		params.put("orderState", "" + orderState);
		RechargeCardDetailActivity.invokeSubmitOrderChange(activity, params);
	}

}
