/*
 * Screen for changing the account's phone number in two steps: request an SMS code for the typed
 * number, then submit the number and the code. A valid number on btnVerifyCode sends the code
 * request, disables the button and starts a Timer. The Timer runs ModifyPhoneCountdownTask every
 * 1000 ms, starting from a countdown of 60. That task and ModifyPhoneCountdownHandler reach the
 * counter and other fields through the static accessors. Both requests run on the io scheduler and
 * report to their observers on the main thread. onDestroy cancels the timer and drops queued
 * handler messages.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.ModifyPhonePayload;
import com.brarevik.yimi.patient.bean.SmsPayload;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.LoadingDialog;
import unnamed.ModifyPhoneCountdownHandler;
import unnamed.ModifyPhoneCountdownTask;
import unnamed.ModifyPhoneFirstTextWatcher;
import unnamed.ModifyPhoneSecondTextWatcher;
import unnamed.ModifyPhoneSendCodeObserver;
import unnamed.ModifyPhoneSubmitObserver;
import unnamed.RetrofitClient;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

public class ModifyPhoneActivity extends BaseActivity {

    @Bind(R.id.etPhone)
    public EditText etPhone;
    @Bind(R.id.etVerifyCode)
    public EditText etVerifyCode;
    @Bind(R.id.btnVerifyCode)
    public Button btnVerifyCode;

    @Bind(R.id.btnSubmit)
    public Button btnSubmit;//提交新的手机号码，然后验证

    private String phone;
    private String verifyCode;
    private TimerTask countDownTask;
    private Timer timer;
    /**
     * Starts at 60; lowered by one per decrementCountdown call and reset through setCountdown.
     */
    private int countdown = 60;


    /**
     * Public so the countdown task can post to it; built with a reference to this activity.
     */
    public Handler handler = new ModifyPhoneCountdownHandler(this);






    /**
     * Unlike LoginWebActivity.start, the calling activity stays open.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call sets the content view, so it has to run before ButterKnife.bind.
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_modify_phone, "修改手机号码", "back", "");
        ButterKnife.bind(this);

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // timer stays null if the user never requested a code.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindListeners() {
        etPhone.addTextChangedListener(new ModifyPhoneFirstTextWatcher(this));
        etVerifyCode.addTextChangedListener(new ModifyPhoneSecondTextWatcher(this));
    }


    /**
     * @description 开始计时，每秒执行一次倒计时任务
     */

    public void startCountdown() {
        // The delay of 0 runs the first tick at once, then at 1000, 2000 ms and so on. Each call
        // makes a new Timer and task.
        timer = new Timer();
        countDownTask = new ModifyPhoneCountdownTask(this);
        timer.schedule(countDownTask, 0, 1000);
    }

    @OnClick({R.id.btnVerifyCode, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerifyCode:
                //获取验证码
                phone = etPhone.getText().toString().trim();
                if (!ValidateUtil.isMobileNumber(phone)) {
                    Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCode();//发送短信验证码接口
                    // Disabled as soon as the request is sent, so a second tap cannot send another
                    // one.
                    btnVerifyCode.setEnabled(false);
                    startCountdown();
                }
                break;
            case R.id.btnSubmit:
                //修改手机号码，提交验证
                phone = etPhone.getText().toString().trim();
                verifyCode = etVerifyCode.getText().toString().trim();
                submitPhoneChange();//提交修改手机号码接口
                break;
        }
    }

    private void sendSmsCode() {
        LoadingDialog.showLoading("加载中");
        SmsPayload smsPayload = new SmsPayload(phone, "", "");
        RetrofitClient
                .createApi()
                .getSmsCode(smsPayload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyPhoneSendCodeObserver(this));
    }

    private void submitPhoneChange() {
        LoadingDialog.showLoading("加载中");

        // The payload carries the phone and the code exactly as read in onClick; nothing here
        // checks them first.
        ModifyPhonePayload payload = new ModifyPhonePayload(phone, verifyCode);
        RetrofitClient
                .createApi()
                .changePhone(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyPhoneSubmitObserver(this));
    }

    /**
     * The static accessors below give the countdown task, handler, watchers and observers access
     * to this activity's private fields.
     */
    public static int getCountdown(ModifyPhoneActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(ModifyPhoneActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    public static void decrementCountdown(ModifyPhoneActivity activity) {
        activity.countdown--;
    }

    /**
     * Returns the task from the latest startCountdown, or null before the first one.
     */
    public static TimerTask getCountDownTask(ModifyPhoneActivity activity) {
        return activity.countDownTask;
    }

    public static String getPhone(ModifyPhoneActivity activity) {
        return activity.phone;
    }

    public static void setPhone(ModifyPhoneActivity activity, String phone) {
        activity.phone = phone;
    }

    public static String getVerifyCode(ModifyPhoneActivity activity) {
        return activity.verifyCode;
    }

    public static void setVerifyCode(ModifyPhoneActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
    }
}
