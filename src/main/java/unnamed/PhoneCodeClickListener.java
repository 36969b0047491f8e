/*
 * Handles a click on FindPasswordByPhoneActivity by storing the confirm field through
 * setVerifyCode and checking it with isValidPhone. A valid value starts a PhoneCodeThread; an
 * invalid one only shows a toast built with the phone string resource.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;

public class PhoneCodeClickListener implements View.OnClickListener {
	final FindPasswordByPhoneActivity activity;
	
	public PhoneCodeClickListener(FindPasswordByPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FindPasswordByPhoneActivity.setVerifyCode(activity,  FindPasswordByPhoneActivity.getConfirmEdit(activity).getText().toString());

		if (!ValidateUtil.isValidPhone(FindPasswordByPhoneActivity.getVerifyCode(activity))) {
			AppUtil.showToast(activity, "请输入有效的" + activity.getString(R.string.phone));
		}else{		
			PhoneCodeThread phoneRequest = new PhoneCodeThread(this);
			phoneRequest.start();
		}
	}
}
