/*
 * Registration payment screen. After ToolbarUtils sets up the layout and title bar, it places a
 * new PayFragment in the fragment container, and that fragment handles the payment-type choice and
 * result.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ToolbarUtils;

public class RegisterPayActivity extends BaseActivity {

    PayFragment payFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_register_pay, "注册", "back", "");
        showPayFragment();
    }

    private void showPayFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replace the contents of the container with the new fragment
        payFragment = new PayFragment();
        transaction.replace(R.id.fragment_container, payFragment);
        // commit schedules the transaction to run later on the main thread rather than applying it
        // at once.
        transaction.commit();
    }

}
