/*
 * Registration screen that collects a phone number, two passwords and an SMS code. It requests the
 * code from the server, runs a countdown for the code button, and submits a register payload.
 * Network calls go through the Retrofit API on an IO thread, with results delivered on the main
 * thread to observer classes in the unnamed package. Those observers, the text watchers, the
 * countdown handler and the timer task reach the private fields through the static accessors, so
 * this activity instance is their shared state. onDestroy stops the timer and clears the handler
 * so neither outlives the screen.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.RegisterPayload;
import com.brarevik.yimi.patient.bean.SmsPayload;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.LoadingDialog;
import unnamed.RegisterCodeObserver;
import unnamed.RegisterCountdownHandler;
import unnamed.RegisterCountdownTask;
import unnamed.RegisterSubmitObserver;
import unnamed.RegisterTextWatcher;
import unnamed.RegisterTextWatcherAlt;
import unnamed.RegisterTextWatcherAlt2;
import unnamed.RegisterTextWatcherAlt3;
import unnamed.RetrofitClient;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

public class RegisterActivity extends BaseActivity {

    private String phone;
    private String verifyCode;
    private String password;
    private String passwordAgain;
    /**
     * Starts at 60. The activity changes it only through decrementCountdown and setCountdown, so
     * any reset must come through those accessors.
     */
    private int countdown = 60;
    @Bind(R.id.activity_register_et_phone)
    public EditText etPhone;
    @Bind(R.id.activity_register_et_password)
    public EditText etPassword;
    @Bind(R.id.activity_register_et_password_again)
    public EditText etPasswordAgain;
    @Bind(R.id.activity_register_et_verifycode)
    public EditText etVerifyCode;
    @Bind(R.id.activity_register_btn_register)
    public Button btnRegister;
    @Bind(R.id.activity_register_btn_verifycode)
    public Button btnVerifyCode;
    @Bind(R.id.activity_register_cb_read)
    CheckBox cbRead;
    /**
     * A new Timer is created on each startCountdown call. Its task runs on the Timer's own
     * background thread, not the main thread.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Built during field initialisation with this activity, before onCreate runs. onDestroy
     * removes all of its pending callbacks and messages.
     */
    public Handler handler = new RegisterCountdownHandler(this);

    // Accessors for the handler, watchers and timer task in the unnamed package
    public static int getCountdown(RegisterActivity activity) {
        return activity.countdown;
    }

    public static int setCountdown(RegisterActivity activity, int countdown) {
        activity.countdown = countdown;
        return countdown;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static String setPhone(RegisterActivity activity, String phone) {
        activity.phone = phone;
        return phone;
    }

    public static String setPassword(RegisterActivity activity, String password) {
        activity.password = password;
        return password;
    }

    public static TimerTask getCountdownTask(RegisterActivity activity) {
        return activity.countdownTask;
    }

    public static String getPhone(RegisterActivity activity) {
        return activity.phone;
    }

    public static String setPasswordAgain(RegisterActivity activity, String passwordAgain) {
        activity.passwordAgain = passwordAgain;
        return passwordAgain;
    }

    public static String getPassword(RegisterActivity activity) {
        return activity.password;
    }

    public static String setVerifyCode(RegisterActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static String getPasswordAgain(RegisterActivity activity) {
        return activity.passwordAgain;
    }

    public static String getVerifyCode(RegisterActivity activity) {
        return activity.verifyCode;
    }

    // Returns the countdown value before decrementing it
    public static int decrementCountdown(RegisterActivity activity) {
        return activity.countdown--;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_register, "注册", "back", "");
        ButterKnife.bind(this);
        addTextWatchers();
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            // Cancelling the Timer stops further runs of the task. Removing the handler's
            // callbacks and messages afterwards drops anything already queued for it, so nothing
            // reaches the views after destroy.
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void addTextWatchers() {
        etPhone.addTextChangedListener(new RegisterTextWatcher(this));
        etPassword.addTextChangedListener(new RegisterTextWatcherAlt(this));
        etPasswordAgain.addTextChangedListener(new RegisterTextWatcherAlt2(this));
        etVerifyCode.addTextChangedListener(new RegisterTextWatcherAlt3(this));
    }

    public void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new RegisterCountdownTask(this);
        // A delay of 0 and a period of 1000 ms mean the first run is immediate, then one run per
        // second until the timer is cancelled.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @OnClick({R.id.activity_register_btn_verifycode, R.id.activity_register_btn_register, R.id.activity_register_btn_protocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_btn_verifycode:
                phone = etPhone.getText().toString().trim();
                // ValidateUtil decides phone validity. On failure nothing is sent, and the button
                // stays enabled.
                if (!ValidateUtil.isPhoneValid(phone)) {
                    Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled and the countdown started right after the request is
                // issued, without waiting for its result. Taps are then ignored while the button
                // stays disabled.
                sendSmsCode();
                btnVerifyCode.setEnabled(false);
                startCountdown();
                break;
            case R.id.activity_register_btn_register:
                phone = etPhone.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                passwordAgain = etPasswordAgain.getText().toString().trim();
                verifyCode = etVerifyCode.getText().toString().trim();
                // The comparison uses the trimmed values, so passwords that differ only by
                // surrounding spaces count as equal.
                if (!password.equals(passwordAgain)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement box is checked only after the passwords match, so a mismatch shows
                // its toast first.
                if (!cbRead.isChecked()) {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
            case R.id.activity_register_btn_protocal:
                WebActivity.start(this, "http://app.example/user-agreement", "注册");
                break;
        }
    }

    private void sendSmsCode() {
        // The loading dialog is shown before the request and nothing here hides it, so closing it
        // is left to the observer.
        LoadingDialog.showLoading("加载中");
        SmsPayload payload = new SmsPayload(phone, "", "");
        RetrofitClient.createApi().getSmsCode(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterCodeObserver(this));
    }

    private void register() {
        LoadingDialog.showLoading("加载中");
        // Uses the fields set in onClick; passwordAgain is only compared and never sent.
        RegisterPayload payload = new RegisterPayload(phone, password, verifyCode);
        RetrofitClient.createApi().register(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSubmitObserver(this));
    }

    /**
     * Finishes the calling activity after starting this one, so the caller is removed from the
     * back stack.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
