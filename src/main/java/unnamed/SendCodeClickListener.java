/*
 * Send-code button for the reset screen. It checks that the account field holds a phone number or
 * an email address and, if so, starts SendCodeThread; otherwise it shows a toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;

public class SendCodeClickListener
	implements android.view.View.OnClickListener
{

	public SendCodeClickListener(ForgetPayPasswordActivity forgetPayPasswordActivity)
	{
		activity = forgetPayPasswordActivity;
	}

	@Override
	public void onClick(View view)
	{
		// The account comes from getConfirmPasswordEdit and is stored with setNewPassword, which
		// is where SendCodeThread reads loginName from.
		ForgetPayPasswordActivity.setNewPassword(activity, ForgetPayPasswordActivity.getConfirmPasswordEdit(activity).getText().toString());
		// Either format is accepted; SendCodeThread sends the value as loginName either way.
		if (ValidateUtil.isValidPhone(ForgetPayPasswordActivity.getNewPassword(activity)) || ValidateUtil.isValidEmail(ForgetPayPasswordActivity.getNewPassword(activity)))
			(new SendCodeThread(this)).start();
		else
			AppUtil.showToast(activity, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u6ce8\u518c\u624b\u673a\u53f7\u7801\u6216\u90ae\u7bb1");
	}

	final ForgetPayPasswordActivity activity;
}
