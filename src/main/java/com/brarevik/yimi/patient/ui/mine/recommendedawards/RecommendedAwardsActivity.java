/*
 * Hosts the recommendation-awards screen: it sets up the window and a titled bar with a back
 * action, then puts one RecommendedAwardsMainFragment into the frame layout.
 */
package com.brarevik.yimi.patient.ui.mine.recommendedawards;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

public class RecommendedAwardsActivity extends BaseActivity {

	private RecommendedAwardsMainFragment mainFragment;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls then return this newest intent rather than the one that launched
		// the activity.
		setIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.initWindow(this, R.layout.activity_recommendedawards);
		ToolbarUtils.setupTitleBar(this, "引荐奖励", "back", "");
		mainFragment = new RecommendedAwardsMainFragment();

		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the earlier instance.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.framelayout_recommendedawards, mainFragment)
					.commit();
		}
	}

}
