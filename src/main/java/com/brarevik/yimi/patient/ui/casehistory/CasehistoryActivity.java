/*
 * Shows the case-history screen. onCreate sets up a titled toolbar, binds the right-hand image
 * button, shows it with an add icon and hosts a case-history list fragment. Tapping the button
 * opens the add dialog.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.CasehistoryAddDialogFragment;

import unnamed.ActivityStackManager;
import unnamed.ToolbarUtils;

public class CasehistoryActivity  extends BaseActivity{

    @Bind(R.id.imgbtn_titlebar_home)
    ImageButton rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this,R.layout.toolbar_casehistory,getString(R.string.case_history),"back","");

        // Binding has to come before showRightButton, which dereferences rightButton; until bind
        // runs that field is still null.
        ButterKnife.bind(this);
        showRightButton();
        // A new CaseHistoryFragment is added to the fragment_casehistory container on first
        // creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_casehistory,new CaseHistoryFragment()).commit();
        }

    }

    @OnClick(R.id.imgbtn_titlebar_home)
    public void addHis(){
        CasehistoryAddDialogFragment fragment = new CasehistoryAddDialogFragment();
        // The dialog goes through the framework fragment manager, not the support one used for the
        // list fragment, under the tag addDialog.
        fragment.show(getFragmentManager(), "addDialog");
    }

    private void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.subscribe_add);
    }
    /**
     * Starts this screen from whichever activity ActivityStackManager reports on top. That needs
     * no Context argument, but it relies on some activity being on that stack.
     */
    public  static  void  startCasehistory(){
        ActivityStackManager.getInstance().peek().startActivity(new Intent(ActivityStackManager.getInstance().peek(),
                CasehistoryActivity.class));
    }
}
