/*
 * Submit button for the reset screen. It copies every input into the activity's fields, validates
 * them in a fixed order with one toast per failure, and then calls requestVerifyCode for a phone
 * account or submitPassword for an email account. The copies are crosswise: getPhone holds the new
 * password and getNewPassword holds the account. The worker threads rely on that, sending getPhone
 * as userPassword.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;

public class SubmitClickListener3
	implements android.view.View.OnClickListener
{

	public SubmitClickListener3(ForgetPayPasswordActivity forgetPayPasswordActivity)
	{
		activity = forgetPayPasswordActivity;
	}

	@Override
	public void onClick(View view)
	{
		// getPhone comes from the code edit, getCode from the new-password edit, getNewPassword
		// from the confirm edit and getConfirmPassword from the old-password edit.
		ForgetPayPasswordActivity.setPhone(activity, ForgetPayPasswordActivity.getCodeEdit(activity).getText().toString());
		ForgetPayPasswordActivity.setCode(activity, ForgetPayPasswordActivity.getNewPasswordEdit(activity).getText().toString());
		ForgetPayPasswordActivity.setNewPassword(activity, ForgetPayPasswordActivity.getConfirmPasswordEdit(activity).getText().toString());
		ForgetPayPasswordActivity.setConfirmPassword(activity, ForgetPayPasswordActivity.getOldPasswordEdit(activity).getText().toString());
		ForgetPayPasswordActivity.setPayPassword(activity, ForgetPayPasswordActivity.getPayPasswordEdit(activity).getText().toString());
		// && binds tighter than ||, so this is: password empty, or account neither phone nor
		// email, or getConfirmPassword empty.
		if (ForgetPayPasswordActivity.getPhone(activity).equals("") || !ValidateUtil.isValidPhone(ForgetPayPasswordActivity.getNewPassword(activity)) && !ValidateUtil.isValidEmail(ForgetPayPasswordActivity.getNewPassword(activity)) || ForgetPayPasswordActivity.getConfirmPassword(activity).equals(""))
			AppUtil.showToast(activity, "\u8bf7\u8f93\u5165\u60a8\u7684\u6709\u6548\u4fe1\u606f");
		else
		if (ForgetPayPasswordActivity.getPhone(activity).length() < 6)
			AppUtil.showToast(activity, "\u8f93\u5165\u5bc6\u7801\u957f\u5ea6\u8fc7\u77ed");
		else
		if (ForgetPayPasswordActivity.getPhone(activity).length() > 24)
			AppUtil.showToast(activity, "\u8f93\u5165\u5bc6\u7801\u957f\u5ea6\u8fc7\u957f");
		else
		if (!ForgetPayPasswordActivity.getPhone(activity).equals(ForgetPayPasswordActivity.getCode(activity)))
			AppUtil.showToast(activity, "\u4e24\u6b21\u6240\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
		else
		if (ValidateUtil.isValidPhone(ForgetPayPasswordActivity.getNewPassword(activity)))
			activity.requestVerifyCode();
		else
		if (ValidateUtil.isValidEmail(ForgetPayPasswordActivity.getNewPassword(activity)))
			activity.submitPassword();
		else
			AppUtil.showToast(activity, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u6ce8\u518c\u624b\u673a\u53f7\u7801\u6216\u90ae\u7bb1");
	}

	final ForgetPayPasswordActivity activity;
}
