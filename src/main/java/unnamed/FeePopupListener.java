/*
 * On click, rebuilds the time list for the currently selected day and shows it in the dropdown. If
 * that list is null or empty, it shows the no-time toast instead.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class FeePopupListener implements View.OnClickListener
{
	final CallApplyActivity activity;

	public FeePopupListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The selected index must be valid in both areas and slots, which CallApplyHandler builds
		// in step; if no days are loaded, this get throws.
		String area = CallApplyActivity.getAreas(activity).get(CallApplyActivity.getSelectedIndex(activity)).toString();
		// The slot map at the selected index is looked up by its own area key, and that value is
		// parsed from its string form into the times list.
		CallApplyActivity.setTimes(activity, JsonUtil.jsonToStringList(CallApplyActivity.getSlots(activity).get(CallApplyActivity.getSelectedIndex(activity)).get(area).toString()));
		if (CallApplyActivity.getTimes(activity) != null && !CallApplyActivity.getTimes(activity).isEmpty())
			CallApplyActivity.getLoader(activity).show(v, CallApplyActivity.getTimes(activity));
		else
			AppUtil.showToast(activity, activity.getString(R.string.no_time_available));
	}
}
