/*
 * Watches the phone and verify-code fields. On each change it copies both trimmed values into the
 * activity and enables submit only while both are non-empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;

public class ModifyPhoneFirstTextWatcher implements TextWatcher {
    final ModifyPhoneActivity activity;

    public ModifyPhoneFirstTextWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read afresh instead of using s, so the result is the same whichever
        // field changed.
        ModifyPhoneActivity.setPhone(activity, activity.etPhone.getText().toString().trim());
        ModifyPhoneActivity.setVerifyCode(activity, activity.etVerifyCode.getText().toString().trim());
        // Example: a code of three spaces trims to "", so submit stays disabled even when a phone
        // number is filled in.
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
