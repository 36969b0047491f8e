/*
 * Receives each entered pay password and sends it to the server for checking only when IntegerUtil
 * accepts it as an integer; otherwise it shows the password hint toast and has the fragment post a
 * clear so the input starts over.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import com.brarevik.yimi.patient.ui.mine.AccountAuthenticationFragment;

public class AccountAuthInputCallback implements PasswordInputCallback {
    final AccountAuthenticationFragment fragment;

    public AccountAuthInputCallback(AccountAuthenticationFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onPasswordChanged(String password) {
        // 先判断密码格式是否有效
        if (IntegerUtil.isInteger(password)) {
            AccountAuthenticationFragment.submitPassword(fragment, password);
        } else {
            AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.password_hint));
            AccountAuthenticationFragment.postClearMessage(fragment);
        }
    }

    @Override
    public void onPasswordCompleted(String s) {

    }
}
