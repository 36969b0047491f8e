/*
 * Handles a click on FindPasswordByEmailActivity by storing the hint field through setVerifyCode
 * and checking it with isValidEmail. If it is valid, an EmailCodeThread is started so the request
 * runs off the UI thread.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.login.FindPasswordByEmailActivity;

public class EmailCodeClickListener implements View.OnClickListener{
	final FindPasswordByEmailActivity activity;
	
	public EmailCodeClickListener(FindPasswordByEmailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FindPasswordByEmailActivity.setVerifyCode(activity,  FindPasswordByEmailActivity.getHintEdit(activity).getText().toString());

		if (!ValidateUtil.isValidEmail(FindPasswordByEmailActivity.getVerifyCode(activity))) {
			AppUtil.showToast(activity, "请输入有效的电子邮箱");
		}else{		
			EmailCodeThread emailRequest = new EmailCodeThread(this);
			emailRequest.start();
		}
	}
}
