package com.brarevik.yimi.patient.ui.mine.rechargeablecard;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * Host screen for the recharge card list, shown in R.id.rechargeablecard.
 */
public class RechargeableCardActivity extends BaseActivity {

    private RechargeableCardMainFragment mainFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.initWindow(this, R.layout.activity_rechargeablecard);
        ToolbarUtils.setupTitleBar(this, "我的充值卡", "back", "");
        mainFragment = new RechargeableCardMainFragment();
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy. On that path the new mainFragment is not attached.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rechargeablecard, mainFragment)
                    .commit();
        }
    }

}
