/*
 * Collects the email reset form's four inputs into activity fields, validates them in a fixed
 * order, and calls requestPasswordReset only when every check passes. The first failing check
 * shows its toast and stops the rest, so the user sees one message per tap.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

public class SubmitEmailResetListener  implements View.OnClickListener
{
	final FindPayPasswordByEmailActivity activity;

	public SubmitEmailResetListener(FindPayPasswordByEmailActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Setters pair up as verifyCode from the email input, email from the new password,
		// newPassword from the confirmation, and userId from the verify code input.
		FindPayPasswordByEmailActivity.setVerifyCode(this.activity, 
				FindPayPasswordByEmailActivity.getEmailInput(this.activity).getText().toString());
		FindPayPasswordByEmailActivity.setEmail(this.activity, 
				FindPayPasswordByEmailActivity.getNewPasswordInput(this.activity).getText().toString());
		FindPayPasswordByEmailActivity.setNewPassword(this.activity, 
				FindPayPasswordByEmailActivity.getConfirmPasswordInput(this.activity).getText().toString());
		FindPayPasswordByEmailActivity.setUserId(this.activity, 
				FindPayPasswordByEmailActivity.getVerifyCodeInput(this.activity).getText().toString());
		// Any empty field stops here before the format checks, so an empty email gets the generic
		// message rather than the email one.
		if ((FindPayPasswordByEmailActivity.getVerifyCode(this.activity).equals("")) || 
				(FindPayPasswordByEmailActivity.getEmail(this.activity).equals("")) || 
				(FindPayPasswordByEmailActivity.getNewPassword(this.activity).equals("")) ||
				(FindPayPasswordByEmailActivity.getUserId(this.activity).equals("")))
		{
			AppUtil.showToast(this.activity, "请输入您的有效信息");
		}
		else if (!ValidateUtil.isValidEmail(FindPayPasswordByEmailActivity.getVerifyCode(this.activity)))
		{
			AppUtil.showToast(this.activity, "请输入有效的电子邮箱");
		}
		else if (!FindPayPasswordByEmailActivity.getEmail(this.activity).equals(FindPayPasswordByEmailActivity.getNewPassword(this.activity)))
		{
			// Reached when the email and newPassword fields differ, that is, when the new password
			// and its confirmation do not match.
			AppUtil.showToast(this.activity, "两次所输入的密码不一致");
		}
		else if ((!ValidateUtil.hasValidLength(FindPayPasswordByEmailActivity.getEmail(this.activity), 6)) || 
				(!ValidateUtil.hasValidLength(FindPayPasswordByEmailActivity.getNewPassword(this.activity), 6)))
		{
			// Both passwords go through hasValidLength with 6; they are equal by this point, so
			// the second test repeats the first.
			AppUtil.showToast(this.activity, this.activity.getString(R.string.notice_pay_pwd));
		}
		else if (!ValidateUtil.hasValidLength(FindPayPasswordByEmailActivity.getUserId(this.activity), 6))
		{
			// The userId field, filled from the verify code input, gets the same length-6 test.
			AppUtil.showToast(this.activity, "请输入6位数字的验证码");
		}
		else
		{
			// Reached only after the empty, email, match and both length checks all pass.
			this.activity.requestPasswordReset();
		}
	}
}
