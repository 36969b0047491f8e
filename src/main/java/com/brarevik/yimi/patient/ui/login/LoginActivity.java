/*
 * Login screen that binds the phone and password fields and three buttons, and checks that both
 * trimmed inputs are non-empty. It then posts a login payload through the Retrofit API on an IO
 * thread and hands the result to LoginObserver on the main thread. fetchUserInfo exposes the
 * private user-info request so code outside the class can start it. The register and
 * forgot-password buttons open other screens instead.
 */
package com.brarevik.yimi.patient.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.LoginPayload;
import com.brarevik.yimi.patient.ui.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.LoadingDialog;
import unnamed.LoginObserver;
import unnamed.LoginTextWatcher;
import unnamed.RetrofitClient;
import unnamed.UserInfoObserver;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.activity_login_et_phone)
    public EditText etPhone;
    @Bind(R.id.activity_login_et_password)
    EditText etPassword;
    @Bind(R.id.activity_login_btn_login)
    public Button btnLogin;
    /**
     * Set in onClick from the trimmed inputs just before login() reads them to build the payload.
     */
    private String phone;
    private String password;

    // Lets the login observer in the unnamed package load the user info
    public static void fetchUserInfo(LoginActivity activity) {
        activity.loadUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        etPassword.addTextChangedListener(new LoginTextWatcher(this));
    }

    @OnClick({R.id.activity_login_btn_login, R.id.activity_login_btn_register, R.id.activity_login_btn_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_btn_login:
                phone = etPhone.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // TextUtils.isEmpty is true for null or zero length. Because the values were
                // trimmed, input of only spaces also counts as empty and stops here with a long
                // toast.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this,"请填写手机号码和密码",Toast.LENGTH_LONG).show();
                    return;
                }
                login();
                break;
            case R.id.activity_login_btn_register:
                // RegisterActivity.start also finishes this activity, unlike the forgot-password
                // launch below.
                RegisterActivity.start(this);
                break;
            case R.id.activity_login_btn_forget_pwd:
                ForgetPwdActivity.launch(this, "type_forget");
                break;
        }
    }

    private void login() {
        // The loading dialog is shown before the request and nothing in this class hides it, so
        // closing it is up to the observer.
        LoadingDialog.showLoading("加载中");
        LoginPayload payload = new LoginPayload(phone, password, "user");
        // subscribeOn runs the call on an IO thread and observeOn delivers the result on the main
        // thread, so the observer can update views.
        RetrofitClient.createApi().login(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginObserver(this));
    }

    private void loadUserInfo() {
        RetrofitClient.createApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoObserver(this));
    }

    public static void start(Context context) {
        // A plain launch from any Context; the caller is not finished.
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back asks the activity stack manager to exit the app, then still passes the key
                // on to the default handling.
                ActivityStackManager.getInstance().exitApp();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
