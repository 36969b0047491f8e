/*
 * Checks the two new pay-password fields when the button is clicked, and starts the reset request
 * only if both pass. It first copies the text of both inputs into the activity's stored password
 * fields. The checks that follow and the submit thread then read those same values. Any failed
 * check shows a toast and stops without sending anything.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;

/**
 * 支付密码验证页面监听器
 *
 */
public class FindPayPasswordClickListener implements View.OnClickListener {
	
	/**
	 * Activity whose inputs are read and whose stored password fields are overwritten on each
	 * click.
	 */
	final FindPayPasswordDirectActivity activity;

	/**
	 * 构造函数
	 */
	public FindPayPasswordClickListener(FindPayPasswordDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The stored values are replaced on every click, so the request always carries the text
		// present at the latest click.
		FindPayPasswordDirectActivity.setNewPassword(activity,
				FindPayPasswordDirectActivity.getNewPasswordInput(activity).getText().toString());
		FindPayPasswordDirectActivity.setConfirmPassword(activity,
				FindPayPasswordDirectActivity.getConfirmPasswordInput(activity).getText().toString());
		// 1.验证密码是否为空
		if (FindPayPasswordDirectActivity.getNewPassword(activity).equals("")
				|| FindPayPasswordDirectActivity.getConfirmPassword(activity).equals("")) {
			AppUtil.showToast(activity, activity.getString(
					R.string.verify_info_incomplete));
		} else {
			if (!FindPayPasswordDirectActivity.getNewPassword(activity).equals(
					FindPayPasswordDirectActivity.getConfirmPassword(activity))) {
				AppUtil.showToast(activity, "两次所输入的密码不一致");
			}else if(!ValidateUtil.checkLength(FindPayPasswordDirectActivity.getNewPassword(activity), 6)||!ValidateUtil.checkLength(FindPayPasswordDirectActivity.getConfirmPassword(activity), 6)){
				AppUtil.showToast(activity,activity.getString(
						R.string.verify_info_incomplete));
			}else {
				// Reached only when both fields are non-empty, equal, and pass the length check.
				activity.requestPasswordReset();
			}
		}

	}
}
