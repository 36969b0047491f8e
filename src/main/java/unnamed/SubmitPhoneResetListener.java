/*
 * Collects the phone reset form's four inputs into activity fields, validates them in a fixed
 * order, and calls requestPasswordReset only when every check passes. The first failing check
 * shows its toast and stops the rest, so the user sees one message per tap.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

/**
 * 提交密码重置请求
 */
public class SubmitPhoneResetListener  implements View.OnClickListener
{
	final FindPayPasswordByPhoneActivity activity;

	public SubmitPhoneResetListener(FindPayPasswordByPhoneActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Setters pair up as verifyCode from the phone input, phone from the new password,
		// newPassword from the confirmation, and userId from the verify code input.
		FindPayPasswordByPhoneActivity.setVerifyCode(this.activity, 
				FindPayPasswordByPhoneActivity.getPhoneInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setPhone(this.activity, 
				FindPayPasswordByPhoneActivity.getNewPasswordInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setNewPassword(this.activity, 
				FindPayPasswordByPhoneActivity.getConfirmPasswordInput(this.activity).getText().toString());
		FindPayPasswordByPhoneActivity.setUserId(this.activity, 
				FindPayPasswordByPhoneActivity.getVerifyCodeInput(this.activity).getText().toString());
		// Any empty field stops here before the format checks, so an empty phone number gets the
		// generic message rather than the phone one.
		if ((FindPayPasswordByPhoneActivity.getVerifyCode(this.activity).equals("")) || 
				(FindPayPasswordByPhoneActivity.getPhone(this.activity).equals("")) || 
				(FindPayPasswordByPhoneActivity.getNewPassword(this.activity).equals("")) ||
				(FindPayPasswordByPhoneActivity.getUserId(this.activity).equals("")))
		{
			AppUtil.showToast(this.activity, "请输入您的有效信息");
		}
		else if (!ValidateUtil.isValidPhone(FindPayPasswordByPhoneActivity.getVerifyCode(this.activity)))
		{
			AppUtil.showToast(this.activity, "请输入有效的手机号码");
		}
		else if (!FindPayPasswordByPhoneActivity.getPhone(this.activity).equals(FindPayPasswordByPhoneActivity.getNewPassword(this.activity)))
		{
			// Reached when the phone and newPassword fields differ, that is, when the new password
			// and its confirmation do not match.
			AppUtil.showToast(this.activity, "两次所输入的密码不一致");
		}
		else if ((!ValidateUtil.hasValidLength(FindPayPasswordByPhoneActivity.getPhone(this.activity), 6)) || 
				(!ValidateUtil.hasValidLength(FindPayPasswordByPhoneActivity.getNewPassword(this.activity), 6)))
		{
			// Both passwords go through hasValidLength with 6; they are equal by this point, so
			// the second test repeats the first.
			AppUtil.showToast(this.activity, this.activity.getString(R.string.notice_pay_pwd));
		}
		else if (!ValidateUtil.hasValidLength(FindPayPasswordByPhoneActivity.getUserId(this.activity), 6))
		{
			// The userId field, filled from the verify code input, gets the same length-6 test.
			AppUtil.showToast(this.activity, "请输入6位数字的验证码");
		}
		else
		{
			// Reached only after the empty, phone, match and both length checks all pass.
			this.activity.requestPasswordReset();
		}
	}
}
