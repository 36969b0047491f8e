/*
 * Hosts the recharge screen: it sets up the window layout and a titled bar with a back action,
 * then puts one RechargeCenterMainFragment into the frame layout.
 */
package com.brarevik.yimi.patient.ui.mine.rechargecenter;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

public class RechargeCenterActivity extends BaseActivity {

    private RechargeCenterMainFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.initWindow(this, R.layout.activity_rechargecenter);
        ToolbarUtils.setupTitleBar(this, "充值中心", "back", "");
        mainFragment = new RechargeCenterMainFragment();

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would place a second copy in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.framelayout_rechargecenter, mainFragment)
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one instead of
        // the launch intent.
        setIntent(intent);
    }
}
