/*
 * Validates the register form before starting RegisterThread. It copies five inputs into the
 * register screen's fields, requires three of them to be filled, and checks the nickName field's
 * length and that it matches accountNo.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

public class RegisterClickListener2 implements View.OnClickListener {
	final RegisterSubActivity activity;

	public RegisterClickListener2(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Inputs are mapped as follows: accountInput to nickName, passwordInput to accountNo,
		// confirmInput to phoneNo, phoneInput to relation, and idInput to gender.
		RegisterSubActivity.setNickName(activity, RegisterSubActivity.getAccountInput(activity).getText().toString());
		RegisterSubActivity.setAccountNo(activity, RegisterSubActivity.getPasswordInput(activity).getText().toString());
		RegisterSubActivity.setPhoneNo(activity, RegisterSubActivity.getConfirmInput(activity).getText().toString());
		RegisterSubActivity.setRelation(activity, RegisterSubActivity.getPhoneInput(activity).getText().toString());
		RegisterSubActivity.setGender(activity, RegisterSubActivity.getIdInput(activity).getText().toString());

		if (RegisterSubActivity.getNickName(activity).equals("") || RegisterSubActivity.getPhoneNo(activity).equals("")
				|| RegisterSubActivity.getRelation(activity).equals(""))
			AppUtil.showToast(activity, "请输入您的信息");
		else {
			// The length must be 6 to 24 characters inclusive. Five characters gets the too-short
			// toast, 25 gets the too-long one, and only then is equality with accountNo tested.
			if (RegisterSubActivity.getNickName(activity).length() < 6) {
				AppUtil.showToast(activity, "输入密码长度过短");
			} else if (RegisterSubActivity.getNickName(activity).length() > 24) {
				AppUtil.showToast(activity, "输入密码长度过长");
			} else if (!RegisterSubActivity.getNickName(activity).equals(RegisterSubActivity.getAccountNo(activity))) {
				AppUtil.showToast(activity, "两次所输入的密码不一致");
			} else
				new RegisterThread(this).start();
		}
	}
}
