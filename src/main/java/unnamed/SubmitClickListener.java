/*
 * Checks the call-apply form on submit and starts SubmitThread if the form passes. Every rejection
 * shows the same incomplete-information toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;

public class SubmitClickListener implements View.OnClickListener
{
	final CallApplyActivity activity;

	public SubmitClickListener(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// This runs before the checks, so rejected taps are throttled as well.
		InputUtils.disableClickTemporarily(v);
		// phone is null until a fee option is chosen, and all six listed text fields must be
		// non-empty; the remark input is not checked.
		if (activity.phone == null || CallApplyActivity.getAreaView(activity).getText().toString().equals("") || CallApplyActivity.getDateView(activity).getText().toString().equals("") || CallApplyActivity.getCityInput(activity).getText().toString().equals("") || CallApplyActivity.getNameInput(activity).getText().toString().equals("") || CallApplyActivity.getPhoneInput(activity).getText().toString().equals("") || CallApplyActivity.getAgeInput(activity).getText().toString().equals(""))
			AppUtil.showToast(activity, "您输入的信息不全");
		else
			if (!ValidateUtil.isValidPhone(CallApplyActivity.getCityInput(activity).getText().toString()))
				AppUtil.showToast(activity, "您输入的信息不全");
			else
				new SubmitThread(this).start();
	}
}
