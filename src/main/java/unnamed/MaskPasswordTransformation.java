/*
 * Password transformation that shows each character of the field as the first character of the
 * constructor's string, through MaskedCharSequence.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskPasswordTransformation extends PasswordTransformationMethod {
    String password;


    public MaskPasswordTransformation(String string) {
        super();
        password = string;
    }

    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(this, source);
    }
}
