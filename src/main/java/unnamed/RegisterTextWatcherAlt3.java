/*
 * Re-evaluates the register button whenever watched text changes. Each of the four inputs is
 * trimmed and written to the activity, then the button is enabled only if all four are non-empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.login.RegisterActivity;

public class RegisterTextWatcherAlt3 implements TextWatcher{
    final RegisterActivity activity;

	public RegisterTextWatcherAlt3(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every field is read again here, not only the one that changed, keeping all stored values
		// current.
		RegisterActivity.setPhone(activity, activity.etPhone.getText().toString().trim());
		RegisterActivity.setPassword(activity, activity.etPassword.getText().toString().trim());
		RegisterActivity.setPasswordAgain(activity, activity.etPasswordAgain.getText().toString().trim());
		RegisterActivity.setVerifyCode(activity, activity.etVerifyCode.getText().toString().trim());
		
		// Trimming before isEmpty means whitespace-only input is rejected: a repeated password of
		// " " becomes "" and disables the button.
		if( !TextUtils.isEmpty(RegisterActivity.getPhone(activity))&&
				!TextUtils.isEmpty(RegisterActivity.getPassword(activity))&&
				!TextUtils.isEmpty(RegisterActivity.getPasswordAgain(activity))&&
				!TextUtils.isEmpty(RegisterActivity.getVerifyCode(activity)) ){
			activity.btnRegister.setEnabled(true);
		}else{
			activity.btnRegister.setEnabled(false);
		} 
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
