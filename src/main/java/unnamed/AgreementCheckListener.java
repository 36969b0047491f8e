/*
 * Keeps the register screen's add button in step with the agreement check box. Checking the box
 * enables the button, and clearing it disables the button again.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterSubActivity activity;

	public AgreementCheckListener(RegisterSubActivity activity) {
		this.activity = activity;
	}

	/**
	 * 根据 CheckBox 的勾选状态启用或禁用按钮
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		RegisterSubActivity.getAddSubButton(activity).setEnabled(isChecked);
	}
}
