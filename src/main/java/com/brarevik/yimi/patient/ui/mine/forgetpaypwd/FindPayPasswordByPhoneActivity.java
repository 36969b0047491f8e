/*
 * Mirrors the email recovery form for a phone number: the user enters a phone number, a
 * verification code and a new payment password twice. onCreate binds the views, reuses the shared
 * layout's phone_number field with a phone hint, and gives SendPhoneCodeListener and
 * SubmitPhoneResetListener the activity itself. Those listeners, FindPayPasswordByPhoneHandler and
 * ResetPasswordByPhoneThread can reach the private fields through the static accessors.
 * requestPasswordReset starts the background thread that carries out the reset.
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

import unnamed.FindPayPasswordByPhoneHandler;
import unnamed.ResetPasswordByPhoneThread;
import unnamed.SendPhoneCodeListener;
import unnamed.SubmitPhoneResetListener;
import unnamed.ToolbarUtils;

public class FindPayPasswordByPhoneActivity extends BaseActivity {

    private EditText loginNameInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView titleView;
    private Button sendCodeButton;
    private Button submitButton;
    private String phone;
    private String verifyCode;
    private String newPassword;
    private String confirmPassword;
    private String userId;

    private final int requestCodeWhat = 10000;
    private final int submitWhat = 10002;
    private final int verifyWhat = 10004;
    /**
     * Created at field initialization with this activity, so it is already available through
     * getHandler before onCreate binds any view.
     */
    private Handler handler = new FindPayPasswordByPhoneHandler(this);

    // Accessors used by the handler, listeners and worker thread
    public static Button getSendCodeButton(FindPayPasswordByPhoneActivity activity) {
        return activity.sendCodeButton;
    }

    /**
     * Stores the phone number and returns it unchanged, letting a caller store the value and use
     * it in the same expression.
     */
    public static String setPhone(FindPayPasswordByPhoneActivity activity, String phone) {
        activity.phone = phone;
        return phone;
    }

    public static EditText getPhoneInput(FindPayPasswordByPhoneActivity activity) {
        return activity.phoneInput;
    }

    public static String setNewPassword(FindPayPasswordByPhoneActivity activity, String newPassword) {
        activity.newPassword = newPassword;
        return newPassword;
    }

    public static String getPhone(FindPayPasswordByPhoneActivity activity) {
        return activity.phone;
    }

    public static String setConfirmPassword(FindPayPasswordByPhoneActivity activity, String confirmPassword) {
        activity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    /**
     * Returns the single handler instance owned by this activity, so every collaborator that asks
     * for it receives the same object.
     */
    public static Handler getHandler(FindPayPasswordByPhoneActivity activity) {
        return activity.handler;
    }

    public static String setVerifyCode(FindPayPasswordByPhoneActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static EditText getNewPasswordInput(FindPayPasswordByPhoneActivity activity) {
        return activity.newPasswordInput;
    }

    public static EditText getConfirmPasswordInput(FindPayPasswordByPhoneActivity activity) {
        return activity.confirmPasswordInput;
    }

    public static EditText getVerifyCodeInput(FindPayPasswordByPhoneActivity activity) {
        return activity.verifyCodeInput;
    }

    public static String getNewPassword(FindPayPasswordByPhoneActivity activity) {
        return activity.newPassword;
    }

    public static String getConfirmPassword(FindPayPasswordByPhoneActivity activity) {
        return activity.confirmPassword;
    }

    public static String getVerifyCode(FindPayPasswordByPhoneActivity activity) {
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
        // The title is written directly into the toolbar's middle view after the toolbar setup,
        // using the phone-specific forget title.
        titleView.setText(getString(R.string.forget_pay_phone_title));
        loginNameInput = (EditText) findViewById(R.id.login_name);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
        phoneInput = (EditText) findViewById(R.id.phone_number);
        // The phone_number view keeps its role here; only its hint is set to the phone wording.
        phoneInput.setHint(R.string.verify_method_phone_hint2);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        submitButton = (Button) findViewById(R.id.submit_button);
        sendCodeButton = (Button) findViewById(R.id.get_code_button);
        // Listeners get the activity reference and are attached after all view fields are
        // assigned.
        sendCodeButton.setOnClickListener(new SendPhoneCodeListener(this));
        submitButton.setOnClickListener(new SubmitPhoneResetListener(this));
    }

    /**
     * A new ResetPasswordByPhoneThread is created on every call; start returns at once and the
     * request runs off the UI thread.
     */
    public void requestPasswordReset() {
        ResetPasswordByPhoneThread thread = new ResetPasswordByPhoneThread(this);
        thread.start();
    }

    public static String getUserId(FindPayPasswordByPhoneActivity activity) {
        return activity.userId;
    }

    /**
     * Private userId has no other writer in the class, so its value comes only from callers of
     * this static setter.
     */
    public static void setUserId(FindPayPasswordByPhoneActivity activity, String userId) {
        activity.userId = userId;
    }
}
