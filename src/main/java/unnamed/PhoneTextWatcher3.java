/*
 * Records in validLength whether a field's text is 10 or 12 characters long; subclasses and
 * same-package code can read the flag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描述:用于判断电话长度
 */
public class PhoneTextWatcher3 implements TextWatcher {

    protected boolean validLength = false;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This callback receives the text before the edit, so the flag reflects that earlier
        // length.
        if (charSequence.length() != 10 && charSequence.length() != 12) {
            validLength = false;
        } else {
            validLength = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
