/*
 * A second watcher on the modify-phone inputs. On every change it stores both trimmed fields in
 * the activity and enables the submit button only if both hold text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

public class ModifyPhoneSecondTextWatcher implements TextWatcher {
    final ModifyPhoneActivity activity;

    public ModifyPhoneSecondTextWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone and code are read from their EditTexts directly, not from s, so either field's
        // change gives the same check.
        ModifyPhoneActivity.setPhone(activity, activity.etPhone.getText().toString().trim());
        ModifyPhoneActivity.setVerifyCode(activity, activity.etVerifyCode.getText().toString().trim());
        // Example: phone "138" with an empty code disables submit; typing one digit of code
        // enables it.
        if (!TextUtils.isEmpty(ModifyPhoneActivity.getPhone(activity)) && !TextUtils.isEmpty(ModifyPhoneActivity.getVerifyCode(activity))) {
            activity.btnSubmit.setEnabled(true);
        } else {
            activity.btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
