/*
 * Keeps CallApplyActivity's submit button enabled exactly while the bound checkbox is checked, and
 * unchecking disables it again.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final CallApplyActivity activity;

	public ConfirmCheckListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		CallApplyActivity.getSubmitButton(activity).setEnabled(isChecked);
	}
}
