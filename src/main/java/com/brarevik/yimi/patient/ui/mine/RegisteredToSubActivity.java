/*
 * Form for adding an existing account as a sub-account. onCreate sets the title bar, binds the
 * account and password inputs and the submit button, labels the button "添加" and attaches
 * RegisteredToSubmitListener built with this activity. The static accessors give outside code the
 * two inputs and read or write the account number and password strings.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.RegisteredToSubHandler;
import unnamed.RegisteredToSubmitListener;
import unnamed.ToolbarUtils;

public class RegisteredToSubActivity extends BaseActivity {
    private EditText accountInput;
    private EditText passwordInput;
    private Button submitButton;

    // 声明字段
    private String accountNo;
    /**
     * Neither string is assigned in this class; setAccountNo and setPassword are the only writers.
     */
    private String password;

    // global values
    private final int requestSubmit = 10001;

    // globalHandler
    private Handler handler = new RegisteredToSubHandler(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarUtils.setupTitleBarWithActions(this, R.layout.common_title2_toolbar_layout, "添加现有账号为子账号", "back", "");

        // accountInput takes the view with id name_input and passwordInput the one with id
        // register_account_input.
        accountInput = (EditText) findViewById(R.id.name_input);
        passwordInput = (EditText) findViewById(R.id.register_account_input);
        submitButton = (Button) findViewById(R.id.add_sub_button);

        submitButton.setText("添加");

        submitButton.setOnClickListener(new RegisteredToSubmitListener(this));
    }

    public static EditText getAccountInput(RegisteredToSubActivity activity) {
        return activity.accountInput;
    }

    public static EditText getPasswordInput(RegisteredToSubActivity activity) {
        return activity.passwordInput;
    }

    public static String getAccountNo(RegisteredToSubActivity activity) {
        return activity.accountNo;
    }

    public static String getPassword(RegisteredToSubActivity activity) {
        return activity.password;
    }

    public static void setAccountNo(RegisteredToSubActivity activity, String value) {
        activity.accountNo = value;
    }

    public static void setPassword(RegisteredToSubActivity activity, String value) {
        activity.password = value;
    }
}
