/*
 * Click listener that starts the activity's go-to-pay flow on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;

public class RechargeCardActionListener implements View.OnClickListener {
	
	final RechargeCardDetailActivity activity;

	public RechargeCardActionListener(RechargeCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RechargeCardDetailActivity.invokeGoToPay(activity);
	}

}
