/*
 * A click listener whose onClick does nothing. Attaching it makes a view clickable without any
 * action running.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

public class OrderDetailsNoOpClickListener implements View.OnClickListener {
	final OrderDetailsFragment fragment;

	public OrderDetailsNoOpClickListener(OrderDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
