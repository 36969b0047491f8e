/*
 * Hosts the gift-order screen: it sets a full-content layout with a titled back bar and places a
 * RegardGiftMainFragment in the frame layout. onNewIntent stores the newest intent so later
 * getIntent calls return it.
 */
package com.brarevik.yimi.patient.ui.mine.regardgift;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * 心意礼物界面
 * 
 */

public class RegardGiftActivity extends BaseActivity {

	private RegardGiftMainFragment fragment;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.initWindow(this, R.layout.activity_sub_content_full);
		ToolbarUtils.setupTitleBar(this, "心意礼物", "back", "");
		fragment = new RegardGiftMainFragment();
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the earlier fragment and adding again would stack a second copy.
		if (null == savedInstanceState) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.framelayout, fragment).commit();
		}

	}

}
