/*
 * Validates the two password fields of FindPasswordDirectActivity on click and calls
 * requestVerifyCode on the activity only when every check passes; any failure shows a toast and
 * sends nothing.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.FindPasswordDirectActivity;

public class DirectResetClickListener implements View.OnClickListener {
	final FindPasswordDirectActivity activity;
	
	public DirectResetClickListener(FindPasswordDirectActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The new-password text is stored through setVerifyCode and the confirm text through
		// setNewPassword, and every check below reads them back through the matching getters, so
		// both setters must run before the checks.
		FindPasswordDirectActivity.setVerifyCode(activity,  FindPasswordDirectActivity.getEtNewPassword(activity).getText().toString());
		FindPasswordDirectActivity.setNewPassword(activity,  FindPasswordDirectActivity.getEtConfirmPassword(activity).getText().toString());

		// The checks run in order and the first failure shows its toast and stops. For example, a
		// 5-character entry fails the short-length check before the two entries are compared,
		// while any length from 6 to 24 inclusive passes both bounds.
		if (FindPasswordDirectActivity.getVerifyCode(activity).equals("")) {
			AppUtil.showToast(activity, "请输入您的有效信息");
		} else if (FindPasswordDirectActivity.getVerifyCode(activity).length() < 6) {
			AppUtil.showToast(activity, "输入密码长度过短");
		} else if (FindPasswordDirectActivity.getVerifyCode(activity).length() > 24) {
			AppUtil.showToast(activity, "输入密码长度过长");
		} else if (!FindPasswordDirectActivity.getVerifyCode(activity).equals(FindPasswordDirectActivity.getNewPassword(activity))) {
			AppUtil.showToast(activity, "两次所输入的密码不一致");
		} else if (!ValidateUtil.isValidPassword(FindPasswordDirectActivity.getVerifyCode(activity))) {
			AppUtil.showToast(activity, activity.getString(R.string.password)+activity.getString(R.string.password_hint));
		}else {
			activity.requestVerifyCode();
		}
	}
}
