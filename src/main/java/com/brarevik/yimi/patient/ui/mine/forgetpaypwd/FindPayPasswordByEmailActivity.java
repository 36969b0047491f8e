/*
 * Collects an email address, a verification code and a new payment password entered twice, and
 * hands the actual work to collaborators outside the class. onCreate binds the form views,
 * attaches SendEmailCodeListener to the send-code button and SubmitEmailResetListener to the
 * submit button, and passes the activity itself to both. Those listeners,
 * FindPayPasswordByEmailHandler and ResetPasswordByEmailThread are given the activity and can read
 * and write its private fields through the static accessors. Values taken from the form live in
 * the string fields, and requestPasswordReset starts the background thread.
 */
package com.brarevik.yimi.patient.ui.mine.forgetpaypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.FindPayPasswordByEmailHandler;
import unnamed.ResetPasswordByEmailThread;
import unnamed.SendEmailCodeListener;
import unnamed.SubmitEmailResetListener;
import unnamed.ToolbarUtils;

public class FindPayPasswordByEmailActivity extends BaseActivity {

    private EditText loginNameInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText emailInput;
    private EditText verifyCodeInput;
    private TextView titleView;
    private Button sendCodeButton;
    private Button submitButton;
    private String email;
    private String verifyCode;
    private String newPassword;
    private String confirmPassword;
    private String userId;
    private final int requestCodeWhat = 10000;
    private final int submitWhat = 10002;
    private final int verifyWhat = 10004;
    /**
     * Built during field initialization with this activity, so it already exists before onCreate
     * runs and before any listener or thread can fetch it through getHandler.
     */
    private Handler handler = new FindPayPasswordByEmailHandler(this);

    // Accessors used by the handler, listeners and worker thread
    public static Button getSendCodeButton(FindPayPasswordByEmailActivity activity) {
        return activity.sendCodeButton;
    }

    /**
     * Stores the value and also returns it, so a caller can assign the field and use the same
     * string in one expression; every set* helper here that returns a String follows this pattern.
     */
    public static String setEmail(FindPayPasswordByEmailActivity activity, String email) {
        activity.email = email;
        return email;
    }

    public static EditText getEmailInput(FindPayPasswordByEmailActivity activity) {
        return activity.emailInput;
    }

    public static String setNewPassword(FindPayPasswordByEmailActivity activity, String newPassword) {
        activity.newPassword = newPassword;
        return newPassword;
    }

    public static String getEmail(FindPayPasswordByEmailActivity activity) {
        return activity.email;
    }

    public static String setConfirmPassword(FindPayPasswordByEmailActivity activity, String confirmPassword) {
        activity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static Handler getHandler(FindPayPasswordByEmailActivity activity) {
        return activity.handler;
    }

    public static String setVerifyCode(FindPayPasswordByEmailActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static EditText getNewPasswordInput(FindPayPasswordByEmailActivity activity) {
        return activity.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(FindPayPasswordByEmailActivity activity) {
        return activity.confirmPasswordInput;
    }

    public static EditText getVerifyCodeInput(FindPayPasswordByEmailActivity activity) {
        return activity.verifyCodeInput;
    }

    public static String getNewPassword(FindPayPasswordByEmailActivity activity) {
        return activity.newPassword;
    }

    public static String getConfirmPassword(FindPayPasswordByEmailActivity activity) {
        return activity.confirmPassword;
    }

    public static String getVerifyCode(FindPayPasswordByEmailActivity activity) {
        return activity.verifyCode;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions (this, R.layout.toolbar, getString(R.string.set_pay_title), "back", "");
        titleView = (TextView) findViewById(R.id.toolbar_middle_title);
        // The middle title is set explicitly after the toolbar call, using the forget-password
        // title.
        titleView.setText(getString(R.string.forget_pay_title));
        loginNameInput = (EditText) findViewById(R.id.login_name);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
        // The email field is the view with id phone_number, the same id the phone screen uses;
        // only its hint changes here to ask for an email.
        emailInput = (EditText) findViewById(R.id.phone_number);
        emailInput.setHint(R.string.input_email);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        submitButton = (Button) findViewById(R.id.submit_button);
        sendCodeButton = (Button) findViewById(R.id.get_code_button);
        // Both listeners are attached last, after every view field they might reach through the
        // accessors has been assigned.
        sendCodeButton.setOnClickListener(new SendEmailCodeListener(this));
        submitButton.setOnClickListener(new SubmitEmailResetListener(this));
    }

    /**
     * Each call creates and starts a new ResetPasswordByEmailThread and returns immediately, so
     * the reset runs off the UI thread.
     */
    public void requestPasswordReset() {
        ResetPasswordByEmailThread thread = new ResetPasswordByEmailThread(FindPayPasswordByEmailActivity.this);
        thread.start();
    }

    public static String getUserId(FindPayPasswordByEmailActivity activity) {
        return activity.userId;
    }

    /**
     * The private userId field is written only here within the class, so any value it holds comes
     * from a caller of this accessor.
     */
    public static void setUserId(FindPayPasswordByEmailActivity activity, String userId) {
        activity.userId = userId;
    }
}
