/*
 * Reacts to a check change in the diagnosis form's radio groups by matching the checked id against
 * child positions. In the hospitalized group, position 0 sets the hospitalized flag true and
 * position 1 sets it false. In the operation group, position 0 turns the operation flag on and
 * shows the operation section, while position 1 turns it off, clears the operation name and hides
 * the section. Either match shows the save button once a case has loaded, and an operation match
 * also re-runs the completeness check to enable or disable saving.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;

public class CaseTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public CaseTypeRadioListener(DiagnosisinputMainFragment diagnosisinputMainFragment) {
        this.fragment = diagnosisinputMainFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The loop runs over as many positions as the hospitalized group has children, and it uses
        // the same index i to read the operation group's child.
        for (int i = 0; i < DiagnosisinputMainFragment.getHospitalizedGroup(fragment).getChildCount(); i++) {
            if (DiagnosisinputMainFragment.getHospitalizedGroup(fragment).getChildAt(i).getId() == checkedId) {
                if (DiagnosisinputMainFragment.isCaseLoaded(fragment)) {
                    DiagnosisinputMainFragment.getSaveButton(fragment).setVisibility(View.VISIBLE);
                }

                switch (i) {
                    case 0:
                        DiagnosisinputMainFragment.setHospitalized(fragment, true);
                        break;
                    case 1:
                        DiagnosisinputMainFragment.setHospitalized(fragment, false);
                        break;
                    default:
                        break;
                }

                // A hospitalized match ends the whole scan, so the operation check below is not
                // reached for that index or any later one.
                break;
            }

            // the operation group keeps scanning after a match
            if (DiagnosisinputMainFragment.getOperationGroup(fragment).getChildAt(i).getId() == checkedId) {
                if (DiagnosisinputMainFragment.isCaseLoaded(fragment)) {
                    DiagnosisinputMainFragment.getSaveButton(fragment).setVisibility(View.VISIBLE);
                }

                try {
                    if (DiagnosisinputMainFragment.checkFormComplete(fragment)) {
                        DiagnosisinputMainFragment.getSaveButton(fragment).setEnabled(true);
                    } else {
                        DiagnosisinputMainFragment.getSaveButton(fragment).setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the completeness check throws, saving is disabled rather than left in its
                    // previous state.
                    DiagnosisinputMainFragment.getSaveButton(fragment).setEnabled(false);
                }

                switch (i) {
                    case 0:
                        DiagnosisinputMainFragment.setHasOperation(fragment, true);
                        DiagnosisinputMainFragment.getOperationLayout(fragment).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        DiagnosisinputMainFragment.setHasOperation(fragment, false);
                        DiagnosisinputMainFragment.getOperationNameInput(fragment).setText("");
                        DiagnosisinputMainFragment.getOperationLayout(fragment).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    final DiagnosisinputMainFragment fragment;
}
