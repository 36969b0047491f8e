/*
 * Click handler for a CallApplyActivity view that opens AgreementDetailActivity with a fixed
 * integer under the "item" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class AgreementOpenListener implements View.OnClickListener
{
	final CallApplyActivity activity;

	public AgreementOpenListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Bundle mbundle = new Bundle();
		mbundle.putInt("item", 189);
		// The activity is both the Intent's context and the starter, so the detail screen opens on
		// top of the call-apply screen.
		activity.startActivity(new Intent(activity, AgreementDetailActivity.class).putExtras(mbundle));
	}
}
