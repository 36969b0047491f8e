/*
 * Enables the fragment's submit button only while the watched checkbox is checked, so the user can
 * submit only with the box ticked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.finddoctor.FamApplyFragment;

public class FamApplyCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final FamApplyFragment fragment;

	public FamApplyCheckListener(FamApplyFragment fam) {
		fragment = fam;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isCheckedState) {
		fragment.submitButton.setEnabled(isCheckedState);
	}

}
