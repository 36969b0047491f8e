/*
 * Click listener that starts the activity's order cancellation on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;

public class RechargeCardClickListener implements View.OnClickListener {
	
	final RechargeCardDetailActivity activity;

	public RechargeCardClickListener(RechargeCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RechargeCardDetailActivity.invokeCancelOrder(activity);
	}

}
