/*
 * Validates the three password fields of the change-password screen on each click. Only when every
 * check passes does it start a ChangePasswordThread to submit them.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.ChangePassword;

public class ChangePasswordClickListener implements View.OnClickListener
{
	final ChangePassword owner;

	public ChangePasswordClickListener(ChangePassword owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The values are copied into owner fields first because ChangePasswordThread and
		// ChangePasswordHandler read oldPassword and newPassword from there later.
		owner.oldPassword = owner.oldPasswordInput.getText().toString();
		owner.newPassword = owner.newPasswordInput.getText().toString();
		owner.confirmPassword = owner.confirmPasswordInput.getText().toString();

		if (owner.oldPassword.equals("") || owner.newPassword.equals("") || owner.confirmPassword.equals(""))
		{
			AppUtil.showToast(owner.getActivity(), "请输入有效信息");
		}
		else if (owner.newPassword.length() < 6)
		{
			// The checks run in order and only the first failure is shown. A new password of 6 to
			// 24 characters passes the length checks; "abc12" (5 characters) stops here even if
			// the confirmation differs.
			AppUtil.showToast(owner.getActivity(), "输入密码长度过短");
		}
		else if (owner.newPassword.length() > 24)
		{
			AppUtil.showToast(owner.getActivity(), "输入密码长度过长");
		}
		else if (!owner.newPassword.equals(owner.confirmPassword))
		{
			AppUtil.showToast(owner.getActivity(), "两次所输入的密码不一致");
		}
		else if (ValidateUtil.isValidPassword(owner.newPassword) == false)
		{
			AppUtil.showToast(owner.getActivity(), owner.getString(R.string.input_passwrod_hint) + owner.getString(R.string.set_passwrod_hint));
		}
		else
		{
			ChangePasswordThread cpt = new ChangePasswordThread(this);
			cpt.start();
		}
	}
}
