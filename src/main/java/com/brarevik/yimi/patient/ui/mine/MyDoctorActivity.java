/*
 * Hosts a DoctorFragment under a title bar. openMyDoctor lets code that has no context of its own
 * launch the screen from whichever activity ActivityStackManager reports on top.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

import unnamed.ActivityStackManager;
import unnamed.ToolbarUtils;

public class MyDoctorActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_my_doctor, getString(R.string.title_activity_doctor), "back", "");
        // On restore the fragment manager recreates the DoctorFragment that was added earlier, so
        // adding it again here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.add(R.id.subcontent,new DoctorFragment());
        transaction.commit();
    }


    public static void openMyDoctor()
    {
        // Both peek() calls supply the top activity, which both launches the screen and serves as
        // the intent's context.
        ActivityStackManager.getInstance().peek().startActivity(new Intent(ActivityStackManager.getInstance().peek(),MyDoctorActivity.class));
    }
}
