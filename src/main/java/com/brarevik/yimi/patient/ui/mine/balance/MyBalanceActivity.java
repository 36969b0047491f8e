/*
 * Hosts the balance screen. It sets up the window and a titled back bar, then places a
 * MyBalanceMainFragment in the framelayout_mybalance container.
 */
package com.brarevik.yimi.patient.ui.mine.balance;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * 我的余额界面
 */
public class MyBalanceActivity extends BaseActivity {

	private MyBalanceMainFragment mainFragment;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets later getIntent calls see the intent that reopened this instance instead of the
		// first one.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.initWindow(this, R.layout.activity_mybalance);
		ToolbarUtils.setupTitleBar(this, "我的余额", "back", "");
		mainFragment = new MyBalanceMainFragment();
		// Added only on a fresh start; after recreation the restored fragment already fills the
		// container.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.framelayout_mybalance, mainFragment)
					.commit();
		}
	}

}
