/*
 * Opens the dropdown under the clicked view with CallApplyActivity's areas list.
 * PopupItemClickListener handles the choice according to the anchor's id.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class ListPopupListener implements View.OnClickListener
{
	final CallApplyActivity activity;

	public ListPopupListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		CallApplyActivity.getLoader(activity).show(v, CallApplyActivity.getAreas(activity));
	}
}
