/*
 * Shows the create-case-history screen with a titled toolbar, a menu grid and a submit text in the
 * title bar. onCreate binds the views and then makes the submit text visible.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.MenuGridView;

import unnamed.ToolbarUtils;

public class CreateCasehistoryActivity extends BaseActivity {

    @Bind(R.id.activity_create_casehistory_gridview)
    MenuGridView mGridView;
    @Bind(R.id.titlebar_tv_right)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this,R.layout.toolbar_create_casehistory,getString(R.string.create_casehistory_title),"back","");
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because it dereferences the bound tvSubmit field.
        showSubmitButton();
    }

    private void showSubmitButton() {
        tvSubmit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.titlebar_tv_right)
    public void saveCase(){

    }
}
