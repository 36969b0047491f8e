package com.brarevik.yimi.patient.ui.setting;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

public class SettingActivity extends BaseActivity {

	/**
	 * Stays null after recreation, even though the restored fragment exists, so onResume then
	 * skips the refresh.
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
