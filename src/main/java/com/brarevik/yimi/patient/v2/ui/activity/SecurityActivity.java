/*
 * Shows a settings screen whose title bar and layout are installed before binding, and whose
 * single clickable row opens ModifyPhoneActivity. start launches it from another activity without
 * extras.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

/**
 * @Description 安全设置
 */

public class SecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_security, "安全设置", "back", "");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_modify_phone)
    public void onClick(View view) {
        // The switch has a single case because tv_modify_phone is the only id in the annotation.
        switch (view.getId()) {
            case R.id.tv_modify_phone:
                ModifyPhoneActivity.start(this);
                break;
        }
    }

    /**
     * Adds no extras, because onCreate reads nothing from the intent.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, SecurityActivity.class);
        act.startActivity(intent);
    }

}
