/*
 * Listens to the text fields of BookBedMainFragment and, after each edit, sets the submit button's
 * enabled state from the fragment's isFormComplete check. The edited text is ignored and the whole
 * form is read, so one instance can serve several fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

/**
 * Re-checks the bed application form after every edit so the submit button matches the input.
 */
public class InputWatcher implements TextWatcher {
    final BookBedMainFragment fragment;

    public InputWatcher(BookBedMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only afterTextChanged does any work; these two empty methods are required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception from the form check disables the button, so a failing check never leaves
        // submit enabled.
        try {
            if (BookBedMainFragment.isFormComplete(fragment)) {
                BookBedMainFragment.getSubmitButton(fragment).setEnabled(true);
            } else {
                BookBedMainFragment.getSubmitButton(fragment).setEnabled(false);
            }
        } catch (Exception e) {
            BookBedMainFragment.getSubmitButton(fragment).setEnabled(false);
            e.printStackTrace();
        }
    }
}
