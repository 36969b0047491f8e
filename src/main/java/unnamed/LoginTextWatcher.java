package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.login.LoginActivity;

/**
 * Watches the password field: login is enabled while the password is non-blank. A blank phone
 * is left to the click check.
 */
public class LoginTextWatcher implements TextWatcher {
	final LoginActivity activity;

	public LoginTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.btnLogin.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
