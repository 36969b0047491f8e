/*
 * Runs a multi-step forgot-password flow inside one activity. It starts with a
 * ForgetPasswordPhoneFragment, and that fragment's clicks arrive here through onStepComplete,
 * which checks the phone and starts a SendForgetCodeTask. The other interface callbacks each start
 * a task or leave the screen. submitNewPassword validates the change-password fragment's fields
 * and posts a msgSubmit message. dismiss starts a resend task, clear starts a LoginTask, refresh
 * finishes and goBack presses back. The change, success and defeat fragments are not created here.
 * They are set and read from outside through static accessors, as are the phone, the code, the new
 * password and the handler.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.AppUtil;
import unnamed.Clearable;
import unnamed.ChangePasswordCallback;
import unnamed.ChangePasswordDefeatListener;
import unnamed.Dismissible;
import unnamed.ForgetPasswordHandler;
import unnamed.LoginTask;
import unnamed.PasswordStepCallback;
import unnamed.Refreshable;
import unnamed.ResendForgetCodeTask;
import unnamed.SendForgetCodeTask;
import unnamed.ToolbarUtils;
import unnamed.UpdatePasswordByForgetTask;

/**
 * 忘记密码
 */
@Deprecated
public class ForgetPasswordActivity extends BaseActivity implements ChangePasswordDefeatListener,
        Refreshable, ChangePasswordCallback, Dismissible, Clearable, PasswordStepCallback {

    private final int msgPhoneError = 10000;
    private final int msgVerifyError = 10001;
    private final int msgPasswordError = 10002;
    private final int msgSuccess = 10003;
    private final int msgSubmit = 10004;

    private String phone;
    private String verifyCode;

    private String newPassword;
    private String confirmPassword;

    /**
     * Replaced by every showPhoneFragment call. onStepComplete reads the phone from whichever
     * instance is current.
     */
    private ForgetPasswordPhoneFragment phoneFragment;

    /**
     * Null until setChangePasswordFragment is called. submitNewPassword dereferences it, so it
     * must be set before that callback can run.
     */
    private ChangePasswordFragment changePasswordFragment;
    private ChangePasswordSuccessFragment successFragment;
    private ChangePasswordDefeatFragment defeatFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.fragment_forget_password, "忘记密码",
                "back", "");
        showPhoneFragment();
    }

    /**
     * Puts a fresh phone fragment into fl_forget_password_fragment and registers this activity as its callback,
     * so the fragment's buttons end up in onStepComplete.
     */
    private void showPhoneFragment() {
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        phoneFragment = new ForgetPasswordPhoneFragment();
        phoneFragment.setListener(this);
        transaction.replace(R.id.fl_forget_password_fragment, phoneFragment);
        // commit only schedules the transaction. The fragment's EditText exists after its
        // onCreateView, so getPhone must not run before then.
        transaction.commit();
    }

    @Override
    public void onStepComplete() {
        // The text is compared untrimmed, so only a truly empty field shows the toast; any other
        // input starts the send task.
        phone = phoneFragment.getPhone();
        if (phone.equals("")){
            AppUtil.showToast(this,"请输入您的手机号");
        } else {
            SendForgetCodeTask sendForgetCodeTask = new SendForgetCodeTask(this);
            sendForgetCodeTask.start();
        }
    }

    /**
     * Created during field initialization with this activity, before onCreate. getHandler exposes
     * it to helpers.
     */
    private Handler handler = new ForgetPasswordHandler(this);

    @Override
    public void submitNewPassword() {
        // The three values are taken from the fragment's getters exactly as assigned here.
        // getVerifyCode and getNewPassword then expose verifyCode and newPassword.
        verifyCode = changePasswordFragment.getConfirmPassword();
        newPassword = changePasswordFragment.getOldPassword();
        confirmPassword = changePasswordFragment.getNewPassword();
        // The checks run in order: empty code, then newPassword shorter than 6, then longer than
        // 24. A length from 6 to 24 inclusive passes. For example, 5 characters shows the
        // too-short toast and 25 shows the too-long toast. confirmPassword is only compared for
        // equality.
        if (verifyCode.equals("")){
            AppUtil.showToast(this,"请输入验证码");
        } else if (newPassword.length() < 6) {
            AppUtil.showToast(this,"输入密码长度过短");
        } else if (newPassword.length() > 24) {
            AppUtil.showToast(this,"输入密码长度过长");
        } else {
            // Once validation passes, one message is always sent. The local name shadows the
            // field, so this.msgSubmit supplies the what code.
            Message msgSubmit = handler.obtainMessage();
            msgSubmit.what = this.msgSubmit;
            if (newPassword.equals(confirmPassword)){
                // obj is false when the two passwords match, and the update task starts right
                // after. obj is true on a mismatch, and no task starts.
                msgSubmit.obj = false;
                handler.sendMessage(msgSubmit);
                UpdatePasswordByForgetTask updatePasswordByForgetTask = new UpdatePasswordByForgetTask(this);
                updatePasswordByForgetTask.start();
            } else {
                msgSubmit.obj = true;
                handler.sendMessage(msgSubmit);
            }
        }

    }

    @Override
    public void dismiss() {
        // dismiss does not close anything here. It starts a resend-code task.
        ResendForgetCodeTask task = new ResendForgetCodeTask(this);
        task.start();
    }

    @Override
    public void refresh() {
        finish();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void clear() {
        // clear starts a LoginTask rather than clearing fields.
        LoginTask loginTask = new LoginTask(this);
        loginTask.start();
    }

    public static Handler getHandler(ForgetPasswordActivity activity) {
        return activity.handler;
    }

    public static String getPhone(ForgetPasswordActivity activity) {
        return activity.phone;
    }

    public static String getVerifyCode(ForgetPasswordActivity activity) {
        return activity.verifyCode;
    }

    public static String getNewPassword(ForgetPasswordActivity activity) {
        return activity.newPassword;
    }

    public static ChangePasswordFragment getChangePasswordFragment(ForgetPasswordActivity activity) {
        return activity.changePasswordFragment;
    }

    public static void setChangePasswordFragment(ForgetPasswordActivity activity, ChangePasswordFragment fragment) {
        activity.changePasswordFragment = fragment;
    }

    public static ChangePasswordDefeatFragment getDefeatFragment(ForgetPasswordActivity activity) {
        return activity.defeatFragment;
    }

    public static void setDefeatFragment(ForgetPasswordActivity activity, ChangePasswordDefeatFragment fragment) {
        activity.defeatFragment = fragment;
    }

    public static ChangePasswordSuccessFragment getSuccessFragment(ForgetPasswordActivity activity) {
        return activity.successFragment;
    }

    public static void setSuccessFragment(ForgetPasswordActivity activity, ChangePasswordSuccessFragment fragment) {
        activity.successFragment = fragment;
    }
}
