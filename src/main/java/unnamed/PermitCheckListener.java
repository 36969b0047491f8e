/*
 * Sets CallApplyActivity.allowText from the checked radio button, and SubmitThread later sends it
 * as permitOrNot. The phone and video ids map to two different fixed strings; any other id leaves
 * allowText as it was.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class PermitCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final CallApplyActivity activity;

	public PermitCheckListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int resourceId)
	{
		switch (resourceId)
		{
			case R.id.callphone_type_phone:
				activity.allowText = "允许";
				break;
			case R.id.callphone_type_video:
				activity.allowText = "不允许";
				break;
		}
	}
}
