/*
 * Shows the about-us screen. The window and a title bar with a back action are set up through
 * ToolbarUtils, and the version text is the about_version_label string followed by the app's
 * version name.
 */
package com.brarevik.yimi.patient.ui.mine.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.AppVersionUtil;
import unnamed.ToolbarUtils;

/**
 * 关于我们：应用介绍和当前版本号
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets later getIntent calls return the intent that brought this existing instance back.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.initWindow(this, R.layout.activity_about_us);
		ToolbarUtils.setupTitleBar(this, getString(R.string.name_about_us), "back", "");
		TextView versionView = (TextView) findViewById(R.id.about_version_code);
		versionView.setText(getString(R.string.about_version_label) + AppVersionUtil.getVersionName(this));
	}
}
