/*
 * Hosts the my-points screen: onCreate sets up the window with the activity_my_points layout and
 * places a MyPointsMainFragment into vp_mypoints_content. The fragment is added only on a fresh
 * start, so a restored fragment is not added a second time. onNewIntent keeps getIntent returning
 * the newest intent.
 */
package com.brarevik.yimi.patient.ui.mine.mypoints;

import android.content.Intent;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * 我的积分界面
 */
public class MyPointsActivity extends BaseActivity {
    private MyPointsMainFragment mainFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.initWindow(this, R.layout.activity_my_points);
        mainFragment = new MyPointsMainFragment();
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.vp_mypoints_content, mainFragment)
                    .commit();
        }
    }

}
