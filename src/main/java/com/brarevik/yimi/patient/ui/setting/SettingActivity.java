package com.brarevik.yimi.patient.ui.setting;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

public class SettingActivity extends BaseActivity {

	/**
	 * After recreation this is looked up from the fragment the framework restored, when that is
	 * the one shown, so onResume can refresh it.
	 */
	private SettingFragment settingFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_setting, "设置", "back", "");
		// After recreation the framework restores the fragment itself. Adding one here as well
		// would stack a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction settingTransaction = getFragmentManager().beginTransaction();
			settingFragment = new SettingFragment();
			settingTransaction.add(R.id.activity_settings, settingFragment);
			settingTransaction.commit();
		} else if (getFragmentManager().findFragmentById(R.id.activity_settings) instanceof SettingFragment) {
			settingFragment = (SettingFragment) getFragmentManager().findFragmentById(R.id.activity_settings);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the fragment is only created here when there is no saved state
		if (settingFragment != null) {
			settingFragment.refreshSettings();
		}
	}
}
