/*
 * Listens for check changes on a compound button for the fragment. Whatever isChecked is, the
 * callback only reads the fragment's editing state and changes nothing.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CaseShootMainFragment fragment;

    public CheckedChangeListener(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (CaseShootMainFragment.isEditing(fragment)) {
        }
    }
}
