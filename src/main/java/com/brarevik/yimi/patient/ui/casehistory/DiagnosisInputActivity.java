/*
 * Hosts the diagnosis-record form. onCreate sets the window layout, builds a
 * DiagnosisinputMainFragment, passes it the intent extras and adds it to the frame container on
 * first creation only. The back key resets the title bar, and activity results are only logged.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.Logger;
import unnamed.ToolbarUtils;

public class DiagnosisInputActivity extends BaseActivity {
    private DiagnosisinputMainFragment diagnosisFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.initWindow(this, R.layout.activity_diagnosisinput_main);

        Bundle extras = this.getIntent().getExtras();
        diagnosisFragment = new DiagnosisinputMainFragment();
        // Extras are handed over before the fragment is added, because the fragment reads them in
        // onActivityCreated to load an existing case by its id extra.
        if (extras != null) diagnosisFragment.setSavedArguments(extras);

        if(savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.diagnosinput_frame, diagnosisFragment).commit();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ToolbarUtils.setupTitleBar(this, "诊治记录", "back", "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("DiagnosisInputActivity", " requestCode " + requestCode + "; resultCode " + resultCode);
    }
}
