/*
 * Offers a plain new-password form for the case where the main screen finds no phone, email or
 * question entry for the account. It hides the verification-code and answer groups of the shared
 * layout. onCreate reads the login name from the launching intent and attaches
 * FindPayPasswordClickListener, which is handed the activity. That listener,
 * FindPayPasswordHandler and FindPayPasswordDirectThread can reach the password fields, login name
 * and handler through the static accessors, and requestPasswordReset starts the thread.
 */
package com.brarevik.yimi.patient.ui.mine.forgetpaypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.FindPayPasswordClickListener;
import unnamed.FindPayPasswordDirectThread;
import unnamed.FindPayPasswordHandler;
import unnamed.ToolbarUtils;

public class FindPayPasswordDirectActivity extends BaseActivity{

    private EditText loginNameInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText contactInput;
    private Button submitButton;
    private String loginName;
    private String newPassword;
    private String confirmPassword;
    private LinearLayout verifyCodeLayout;
    private LinearLayout answerLayout;

    private final int codeWhat = 10000;
    private final int submitWhat = 10002;
    private final int verifyWhat = 10003;
    /**
     * Built with the activity at field initialization, so getHandler works as soon as the instance
     * exists.
     */
    private Handler handler = new FindPayPasswordHandler(this);

    // Accessors used by the handler, listener and worker thread
    public static EditText getNewPasswordInput(FindPayPasswordDirectActivity activity) {
        return activity.newPasswordInput;
    }

    public static String setNewPassword(FindPayPasswordDirectActivity activity, String newPassword) {
        activity.newPassword = newPassword;
        return newPassword;
    }

    public static EditText getConfirmPasswordInput(FindPayPasswordDirectActivity activity) {
        return activity.confirmPasswordInput;
    }

    public static String setConfirmPassword(FindPayPasswordDirectActivity activity, String confirmPassword) {
        activity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static String getNewPassword(FindPayPasswordDirectActivity activity) {
        return activity.newPassword;
    }

    public static String getConfirmPassword(FindPayPasswordDirectActivity activity) {
        return activity.confirmPassword;
    }

    /**
     * loginName is set once in onCreate from the intent extras and is never read from
     * loginNameInput, so this returns the value passed by the previous screen.
     */
    public static String getLoginName(FindPayPasswordDirectActivity activity) {
        return activity.loginName;
    }

    public static Handler getHandler(FindPayPasswordDirectActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从前一页中获取登录名
        loginName = getIntent().getExtras().getString("loginName");
        ToolbarUtils.setupTitleBarWithActions (this, R.layout.toolbar, getString(R.string.set_pay_title), "back", "");
        verifyCodeLayout = (LinearLayout) findViewById(R.id.verify_code_input_group);
        answerLayout = (LinearLayout) findViewById(R.id.answer_input_group);
        // GONE also removes the groups' space from the layout, so only the login name, the two
        // password fields and the contact field remain on screen.
        verifyCodeLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        loginNameInput = (EditText) findViewById(R.id.login_name);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
        // The contact field is the layout's phone_number view, the same id the phone and email
        // screens use.
        contactInput = (EditText) findViewById(R.id.phone_number);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new FindPayPasswordClickListener(this));
    }

    /**
     * Creates and starts a new FindPayPasswordDirectThread on each call; the method returns
     * immediately and the reset runs off the UI thread.
     */
    public void requestPasswordReset() {
        FindPayPasswordDirectThread thread = new FindPayPasswordDirectThread(this);
        thread.start();
    }
}
