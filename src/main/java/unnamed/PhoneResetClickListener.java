/*
 * Checks the four input fields of FindPasswordByPhoneActivity on click and calls sendVerifyRequest
 * on the activity only if all of them pass. Each field is first copied into the activity through a
 * setter, and the checks read the values back. The activity then holds the values PhoneResetThread
 * sends.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;

public class PhoneResetClickListener implements View.OnClickListener {
	final FindPasswordByPhoneActivity activity;
	
	public PhoneResetClickListener(FindPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The confirm field goes to setVerifyCode, the code field to setPhone, the password field
		// to setPassword and the answer field to setConfirmPassword; the checks below and
		// PhoneResetThread use the getters as stored here.
		FindPasswordByPhoneActivity.setVerifyCode(activity,  FindPasswordByPhoneActivity.getConfirmEdit(activity).getText().toString());
		FindPasswordByPhoneActivity.setPhone(activity,  FindPasswordByPhoneActivity.getCodeEdit(activity).getText().toString());
		FindPasswordByPhoneActivity.setPassword(activity,  FindPasswordByPhoneActivity.getPasswordEdit(activity).getText().toString());
		FindPasswordByPhoneActivity.setConfirmPassword(activity,  FindPasswordByPhoneActivity.getAnswerEdit(activity).getText().toString());
		
		// If any of the four stored values is empty, one toast is shown and the detailed checks
		// are skipped.
		if ((FindPasswordByPhoneActivity.getVerifyCode(activity).equals("")) || (FindPasswordByPhoneActivity.getPhone(activity).equals("")) || (FindPasswordByPhoneActivity.getPassword(activity).equals(""))|| (FindPasswordByPhoneActivity.getConfirmPassword(activity).equals(""))) {
			AppUtil.showToast(activity, "请输入您的有效信息");
		}else{
			// After that the first failing check wins. The getVerifyCode value must pass
			// isValidPhone. The getPhone value must be 6 to 24 characters, must equal getPassword
			// and must pass isValidPassword. Finally, getConfirmPassword must be exactly 6 digits,
			// so "12345" or "12345a" stops here.
			if (!ValidateUtil.isValidPhone(FindPasswordByPhoneActivity.getVerifyCode(activity))) {
				AppUtil.showToast(activity, "请输入有效的手机号码");
			}else if (FindPasswordByPhoneActivity.getPhone(activity).length() < 6) {
				AppUtil.showToast(activity, "输入密码长度过短");
			} else if (FindPasswordByPhoneActivity.getPhone(activity).length() > 24) {
				AppUtil.showToast(activity, "输入密码长度过长");
			} else if (!FindPasswordByPhoneActivity.getPhone(activity).equals(FindPasswordByPhoneActivity.getPassword(activity))) {
				AppUtil.showToast(activity, "两次所输入的密码不一致");
			} else if (!ValidateUtil.isValidPassword(FindPasswordByPhoneActivity.getPhone(activity))) {
				AppUtil.showToast(activity, activity.getString(R.string.password)+activity.getString(R.string.password_hint));
			}else if (!ValidateUtil.isDigitsOfLength(FindPasswordByPhoneActivity.getConfirmPassword(activity), 6)) {
				AppUtil.showToast(activity, "请输入6位数字的验证码");
			}else {
				activity.sendVerifyRequest();
			}
		}
	}
}
