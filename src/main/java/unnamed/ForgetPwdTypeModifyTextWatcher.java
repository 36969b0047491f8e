/*
 * Mirrors the activity's inputs into its stored values after each edit and decides whether submit
 * is allowed. It requires the phone, new password, repeat and verification code, plus the old
 * password when the type is "type_modify".
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;

public class ForgetPwdTypeModifyTextWatcher implements TextWatcher {

    final ForgetPwdActivity activity;

    public ForgetPwdTypeModifyTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Re-reading all four inputs on every edit keeps the stored values current, whichever
        // field fired.
        ForgetPwdActivity.setPhone(activity, activity.etPhone.getText().toString().trim());
        ForgetPwdActivity.setPassword(activity, activity.etPassword.getText().toString().trim());
        ForgetPwdActivity.setPasswordAgain(activity, activity.etPasswordAgain.getText().toString().trim());
        ForgetPwdActivity.setVerifyCode(activity, activity.etVerifyCode.getText()
                .toString().trim());
        if (
                !TextUtils.isEmpty(ForgetPwdActivity.getPassword(activity))
                        && !TextUtils.isEmpty(ForgetPwdActivity.getPasswordAgain(activity))
                        && !TextUtils.isEmpty(ForgetPwdActivity.getVerifyCode(activity))
                        && !TextUtils.isEmpty(ForgetPwdActivity.getPhone(activity))
                ) {
            activity.btnSubmit.setEnabled(true);
        } else {
            activity.btnSubmit.setEnabled(false);
        }
        // In "type_modify" mode the old password is read, and the enabled state from above is the
        // base, so the button turns on only when all five fields are filled; getType must be
        // non-null.
        if (ForgetPwdActivity.getType(activity).equals("type_modify")) {
            ForgetPwdActivity.setOldPassword(activity, activity.etOldpwd.getText().toString().trim());
            if (activity.btnSubmit.isEnabled()
                    && !TextUtils.isEmpty(ForgetPwdActivity.getOldPassword(activity))) {
                activity.btnSubmit.setEnabled(true);
            } else {
                activity.btnSubmit.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
