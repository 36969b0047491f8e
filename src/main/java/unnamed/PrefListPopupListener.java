/*
 * Opens the dropdown under the clicked view with the fee/duration labels that CallApplyHandler
 * built from rows.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class PrefListPopupListener implements View.OnClickListener
{
	final CallApplyActivity activity;

	public PrefListPopupListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		CallApplyActivity.getLoader(activity).show(v, CallApplyActivity.getOptions(activity));
	}
}
