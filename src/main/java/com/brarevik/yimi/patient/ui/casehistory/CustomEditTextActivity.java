/*
 * Shows an edit box prefilled from the intent's job extra, with confirm and cancel buttons. The
 * confirm listener receives this activity and the edit box; the cancel listener receives only the
 * activity.
 */
package com.brarevik.yimi.patient.ui.casehistory;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.CancelClickListener;
import unnamed.ConfirmTextClickListener;

public class CustomEditTextActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        final EditText textbox = (EditText) findViewById(R.id.edt_edittext);
        // The launching intent must carry extras holding a non-null job string, since both
        // getExtras and getString results are dereferenced.
        textbox.setText(getIntent().getExtras().getString("job").toString());
        final Button btnYes = (Button) findViewById(R.id.btn_edittext_confirm);
        btnYes.setOnClickListener(new ConfirmTextClickListener(this,textbox));
        final Button btnNo = (Button) findViewById(R.id.btn_edittext_cancel);
        btnNo.setOnClickListener(new CancelClickListener(this));
    }

}
