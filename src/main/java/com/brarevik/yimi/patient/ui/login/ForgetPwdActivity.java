/*
 * One screen serves both forgotten-password and change-password, chosen by the "type" extra that
 * launch puts in the intent. ButterKnife fills the view fields, and text watchers are attached per
 * field. onClick either requests an SMS code and starts a one-second countdown, or checks that the
 * two passwords match and submits a ForgetPwdPayload or ModifyPwdPayLoad through RetrofitClient.
 * Requests run on the io scheduler and deliver to observers on the main thread. Those observers,
 * the watchers and the countdown task get the activity and use static accessors to read and change
 * its private fields, including the countdown value.
 */
package com.brarevik.yimi.patient.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.ForgetPwdPayload;
import com.brarevik.yimi.patient.bean.ModifyPwdPayLoad;
import com.brarevik.yimi.patient.bean.SmsPayload;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ChangePasswordSubscriber;
import unnamed.CountdownHandler;
import unnamed.ForgetPwdCodeObserver;
import unnamed.ForgetPwdCountdownTask;
import unnamed.ForgetPwdSubmitObserver;
import unnamed.ForgetPwdTextWatcher;
import unnamed.ForgetPwdTextWatcher2;
import unnamed.ForgetPwdTextWatcherAlt;
import unnamed.ForgetPwdTypeModifyAltTextWatcher;
import unnamed.ForgetPwdTypeModifyTextWatcher;
import unnamed.LoadingDialog;
import unnamed.RetrofitClient;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

/**
 * 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Public or package-private so the ViewBinder can assign these fields directly.
     */
    @Bind(R.id.et_phone)
    public EditText etPhone;
    @Bind(R.id.et_password)
    public EditText etPassword;
    @Bind(R.id.et_password_again)
    public EditText etPasswordAgain;
    @Bind(R.id.et_verify_code)
    public EditText etVerifyCode;
    @Bind(R.id.btn_verify_code)
    public Button btnVerifyCode;
    @Bind(R.id.btn_submit)
    public Button btnSubmit;



    /**
     * Filled in onClick from the trimmed text of the fields. The submit methods build their
     * payloads from these values.
     */
    private String phone;
    private String password;
    private String passwordAgain;
    private String verifyCode;

    private String titleString;

    //计时器变量
    private Timer timer;
    /**
     * A new task replaces this one on each startCountdown call. getCountdownTask returns the
     * current one.
     */
    private TimerTask countdownTask;
    //默认倒计时时间
    private int countdown = 60;
    //消息回调用handler
    public Handler handler = new CountdownHandler(this);


    @Bind(R.id.ll_oldpwd)
    LinearLayout llOldpwd;
    @Bind(R.id.et_oldpwd)
    public EditText etOldpwd;

    private String oldPassword;

    private String type;

    /**
     * The same key is written by launch and read back in onCreate.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * 忘记密码
     */
    static final String TYPE_FORGET = "type_forget";
    /**
     * 修改密码
     */
    static final String TYPE_MODIFY = "type_modify";

    /**
     * 启动该界面,需要传递类型参数
     * 1.TYPE_FORGET -> 忘记密码
     * 2.TYPE_MODIFY -> 修改密码
     * @param activity activity
     * @param type type
     */
    public static void launch(Activity activity,String type){
        Intent intent = new Intent(activity,ForgetPwdActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取需要加载的布局类型
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // Any value other than TYPE_FORGET gets the change-password title. A missing extra leaves
        // type null, and this line throws NullPointerException, so callers should go through
        // launch.
        if(type.equals(TYPE_FORGET)){
            titleString ="忘记密码";
        }else{
            titleString ="修改密码";

        }
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_forget_pwd, titleString,
                "back", "");
        // Must run after the layout is set so the views can be found, and before
        // initInputWatchers, which uses the bound fields.
        ButterKnife.bind(this);
        //修改密码时多一个老密码框
        initInputWatchers();
    }

    private void initInputWatchers() {
        // The old-password row is shown and watched only in change mode. The other four watchers
        // are attached in both modes.
        if(type.equals(TYPE_MODIFY)){
            llOldpwd.setVisibility(View.VISIBLE);
            etOldpwd.addTextChangedListener(new ForgetPwdTextWatcher(this));
        }
        etPhone.addTextChangedListener(new ForgetPwdTypeModifyTextWatcher(this));
        etPassword.addTextChangedListener(new ForgetPwdTypeModifyAltTextWatcher(this));
        etPasswordAgain.addTextChangedListener(new ForgetPwdTextWatcher2(this));
        etVerifyCode.addTextChangedListener(new ForgetPwdTextWatcherAlt(this));
    }



    /**
     * 启动计时器方法
     */
    public void startCountdown() {
        //初始化计时器对象
        timer = new Timer();
        //初始化计时器任务
        countdownTask = new ForgetPwdCountdownTask(this);
        //启动定时器 --  延迟0毫秒启动 --  每次间隔1000毫秒执行
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Cancelling stops further countdown ticks once the activity is gone. timer is null if no code
     * was ever requested.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 加载控件点击事件
     * @param v v
     */
    @OnClick({R.id.btn_verify_code, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code:
                // Only the mobile-number check is applied here. On success the button is disabled
                // right away, so further taps cannot start a second Timer while it stays disabled.
                phone = etPhone.getText().toString().trim();
                if (!ValidateUtil.isMobileNumber(phone)) {
                    Toast.makeText(this, "请输入有效手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCode();
                    btnVerifyCode.setEnabled(false);
                    startCountdown();
                }
                break;

            case R.id.btn_submit:
                // The old password is read in both modes, because etOldpwd is bound even while its
                // row is hidden. It is sent only in change mode.
                phone = etPhone.getText().toString().trim();
                oldPassword = etOldpwd.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                passwordAgain = etPasswordAgain.getText().toString().trim();
                verifyCode = etVerifyCode.getText().toString().trim();

                //确认密码和密码是否一致
                if (!password.equals(passwordAgain)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Apart from the match check above, no other input check runs before the request
                // is sent.
                if (type.equals(TYPE_MODIFY)){
                    //如果是修改密码,点击提交提交的逻辑
                    submitModifyPassword();
                }else{
                    //如果是忘记密码,点击提交提交的逻辑
                    submitForgetPassword();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        //加载中提示框
        LoadingDialog.showLoading("加载中");
        //创建参数载体
        SmsPayload payload = new SmsPayload(phone, "", "");
        //发起网络请求
        RetrofitClient.createApi().getSmsCode(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgetPwdCodeObserver(this));
    }


    /**
     * 点击提交事件判断输入密码是否一致后调用此方法
     * 忘记密码 -> 提交新密码
     */
    private void submitForgetPassword() {
        // Depends on phone, password and verifyCode having just been captured in onClick.
        LoadingDialog.showLoading("加载中");
        ForgetPwdPayload payload = new ForgetPwdPayload(phone, password, verifyCode);
        RetrofitClient.createApi().forgetPassword(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgetPwdSubmitObserver(this));
    }

    /**
     * 修改密码
     */
    private void submitModifyPassword() {
        LoadingDialog.showLoading("加载中");
        // Arguments are in the order phone, new password, old password, code. The old password is
        // the value captured in onClick.
        ModifyPwdPayLoad payLoad = new ModifyPwdPayLoad(phone,password,oldPassword,verifyCode);
        RetrofitClient.createApi().changePassword(payLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePasswordSubscriber(this));
    }

    /**
     * Static accessors like this one give helper classes access to private fields. A null activity
     * throws NullPointerException.
     */
    public static String getPhone(ForgetPwdActivity activity) {
        return activity.phone;
    }

    public static void setPhone(ForgetPwdActivity activity, String phone) {
        activity.phone = phone;
    }

    public static String getOldPassword(ForgetPwdActivity activity) {
        return activity.oldPassword;
    }

    public static void setOldPassword(ForgetPwdActivity activity, String oldPassword) {
        activity.oldPassword = oldPassword;
    }

    public static String getPassword(ForgetPwdActivity activity) {
        return activity.password;
    }

    public static void setPassword(ForgetPwdActivity activity, String password) {
        activity.password = password;
    }

    public static String getPasswordAgain(ForgetPwdActivity activity) {
        return activity.passwordAgain;
    }

    public static void setPasswordAgain(ForgetPwdActivity activity, String passwordAgain) {
        activity.passwordAgain = passwordAgain;
    }

    public static String getVerifyCode(ForgetPwdActivity activity) {
        return activity.verifyCode;
    }

    public static void setVerifyCode(ForgetPwdActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
    }

    public static String getType(ForgetPwdActivity activity) {
        return activity.type;
    }

    public static int getCountdown(ForgetPwdActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(ForgetPwdActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    public static void decrementCountdown(ForgetPwdActivity activity) {
        activity.countdown--;
    }

    /**
     * Null until startCountdown has run for the first time.
     */
    public static TimerTask getCountdownTask(ForgetPwdActivity activity) {
        return activity.countdownTask;
    }
}
