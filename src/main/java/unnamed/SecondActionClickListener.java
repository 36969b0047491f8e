/*
 * Forwards a tap on the detail screen's second action to the fragment's static openChatFor,
 * passing the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.myorders.OrderDetailsFragment;

public class SecondActionClickListener implements View.OnClickListener {
	final OrderDetailsFragment fragment;

	public SecondActionClickListener(OrderDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		OrderDetailsFragment.openChatFor(fragment);
	}
}
