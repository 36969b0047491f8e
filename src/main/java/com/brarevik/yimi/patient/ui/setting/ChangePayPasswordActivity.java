/*
 * A screen for changing the payment password through a grid input. onCreate sets up the titled
 * toolbar and layout, finds the tip text and the GridPasswordView, and registers a
 * PayPasswordInputListener bound to this activity. The public view and string fields and the
 * static getHandler give that listener and ChangePayPasswordHandler access to this instance.
 */
package com.brarevik.yimi.patient.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

import unnamed.ToolbarUtils;
import unnamed.ChangePayPasswordHandler;
import unnamed.PayPasswordInputListener;

public class ChangePayPasswordActivity extends BaseActivity {
	public TextView tipView;
	public GridPasswordView passwordView;
	/**
	 * All three start null; nothing in this class assigns them after construction.
	 */
	public String inputPassword = null;
	public String firstPassword = null;
	public String secondPassword = null;

	private Handler handler = new ChangePayPasswordHandler(this);

	public static Handler getHandler(ChangePayPasswordActivity instance) {
		return instance.handler;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent that first created the activity
		// when it is reused.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_change_pay_password, "修改安全密码", "back", "");

		tipView = (TextView) findViewById(R.id.info_tip_view);
		passwordView = (GridPasswordView) findViewById(R.id.password);
		passwordView.setOnPasswordChangedListener(new PayPasswordInputListener(this));
	}
}
