/*
 * Re-evaluates the save button whenever the watched text changes. After each edit the button is
 * made visible, and it is enabled only if the fragment's completeness check passes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;

public class DiagnosisInputWatcher implements TextWatcher {
    public DiagnosisInputWatcher(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    /**
     * Only the after-edit callback does work; this callback and the one before the edit are left
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike the radio and toggle listeners, this shows the button without checking that a
        // case has loaded. A thrown exception is only logged, which leaves the enabled state as it
        // was.
        try {
            DiagnosisinputMainFragment.getSaveButton(fragment).setVisibility(View.VISIBLE);

            if (DiagnosisinputMainFragment.checkFormComplete(fragment)) {
                DiagnosisinputMainFragment.getSaveButton(fragment).setEnabled(true);
            } else {
                DiagnosisinputMainFragment.getSaveButton(fragment).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DiagnosisinputMainFragment fragment;
}
