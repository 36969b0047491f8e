/*
 * Forwards a tap on the order detail screen's first action to the fragment's static
 * startOrderTaskFor, passing the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

public class FirstActionClickListener implements View.OnClickListener {
	final OrderDetailsFragment fragment;

	public FirstActionClickListener(OrderDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		OrderDetailsFragment.startOrderTaskFor(
				fragment);
	}
}
