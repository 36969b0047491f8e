/*
 * Opens AgreementDetailActivity from the register screen with a bundle holding the integer 213
 * under the "item" key. That value is the only extra sent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

public class OpenAgreementListener implements View.OnClickListener {
	final RegisterSubActivity activity;

	public OpenAgreementListener(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("item", 213);
		activity.startActivity(new Intent(activity, AgreementDetailActivity.class).putExtras(bundle));
	}
}
