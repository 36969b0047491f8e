/*
 * Checks the four input fields of FindPasswordByEmailActivity on click and calls sendVerifyRequest
 * on the activity only if all of them pass. Each field is first copied into the activity through a
 * setter, and the checks read the values back. This leaves the activity holding the values that
 * EmailResetThread later sends.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.FindPasswordByEmailActivity;

public class EmailResetClickListener implements View.OnClickListener{
	final FindPasswordByEmailActivity activity;
	
	public EmailResetClickListener(FindPasswordByEmailActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The hint field goes to setVerifyCode, the code field to setEmail, the password field to
		// setPassword and the answer field to setConfirmPassword; the checks below and
		// EmailResetThread read them through the getters as stored here.
		FindPasswordByEmailActivity.setVerifyCode(activity,  FindPasswordByEmailActivity.getHintEdit(activity).getText().toString());
		FindPasswordByEmailActivity.setEmail(activity,  FindPasswordByEmailActivity.getCodeEdit(activity).getText().toString());
		FindPasswordByEmailActivity.setPassword(activity,  FindPasswordByEmailActivity.getPasswordEdit(activity).getText().toString());
		FindPasswordByEmailActivity.setConfirmPassword(activity,  FindPasswordByEmailActivity.getAnswerEdit(activity).getText().toString());
		// If any of the four stored values is empty, one toast is shown and none of the detailed
		// checks run.
		if ((FindPasswordByEmailActivity.getVerifyCode(activity).equals("")) || (FindPasswordByEmailActivity.getEmail(activity).equals("")) || (FindPasswordByEmailActivity.getPassword(activity).equals(""))|| (FindPasswordByEmailActivity.getConfirmPassword(activity).equals(""))) {
			AppUtil.showToast(activity, "请输入您的有效信息");
		}else{
			// After that the first failing check wins. The getVerifyCode value must be a valid
			// email. The getEmail value must be 6 to 24 characters, must equal getPassword and
			// must pass isValidPassword. Finally, getConfirmPassword must be exactly 6 digits.
			if (!ValidateUtil.isValidEmail(FindPasswordByEmailActivity.getVerifyCode(activity))) {
				AppUtil.showToast(activity, "请输入有效的电子邮箱");
			}else if (FindPasswordByEmailActivity.getEmail(activity).length() < 6) {
				AppUtil.showToast(activity, "输入密码长度过短");
			} else if (FindPasswordByEmailActivity.getEmail(activity).length() > 24) {
				AppUtil.showToast(activity, "输入密码长度过长");
			} else if (!FindPasswordByEmailActivity.getEmail(activity).equals(FindPasswordByEmailActivity.getPassword(activity))) {
				AppUtil.showToast(activity, "两次所输入的密码不一致");
			} else if (!ValidateUtil.isValidPassword(FindPasswordByEmailActivity.getEmail(activity))) {
				AppUtil.showToast(activity, activity.getString(R.string.password)+activity.getString(R.string.password_hint));
			}else if (!ValidateUtil.isDigitsOfLength(FindPasswordByEmailActivity.getConfirmPassword(activity), 6)) {
				AppUtil.showToast(activity, "请输入6位数字的验证码");
			}else {
				activity.sendVerifyRequest();
			}
		}
	}
}
