/*
 * Shows the diagnosis fragment's save button when the toggle it is attached to changes, but only
 * once a case has loaded. The new checked value is ignored, and the button's enabled state is left
 * untouched.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;

public class DiagnosisToggleListener implements CompoundButton.OnCheckedChangeListener {
    public DiagnosisToggleListener(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (DiagnosisinputMainFragment.isCaseLoaded(fragment)) {
            DiagnosisinputMainFragment.getSaveButton(fragment).setVisibility(View.VISIBLE);
        }
    }

    final DiagnosisinputMainFragment fragment;
}
