/*
 * Hosts the help-center screen: onCreate sets up the window and a title bar with a back action
 * through ToolbarUtils, then places a HelpCenterFragment into the vp_helpcenter_pager container.
 * onNewIntent stores the newest intent so that later getIntent calls return it.
 */
package com.brarevik.yimi.patient.ui.mine.helpcenter;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * 帮助中心活动Activity
 */
public class HelpCenterActivity extends BaseActivity {
    private HelpCenterFragment helpCenterFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_helpcenter, "帮助中心", "back", "");
        helpCenterFragment = new HelpCenterFragment();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.vp_helpcenter_pager, helpCenterFragment)
                    .commit();
        }

    }
}
