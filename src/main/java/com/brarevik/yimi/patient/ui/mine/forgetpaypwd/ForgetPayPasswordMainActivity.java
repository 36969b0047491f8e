/*
 * First step of payment-password recovery. The user enters a registered phone number or email,
 * requests a verification code, then submits the code together with the account. onClick validates
 * the account before starting SendVerifyCodeThread, and validates both the account and a code that
 * passes isLengthOf with 6 before starting GetFindPasswordMethodsThread. Once the public
 * accountInfo map holds the account's data, routeAccount opens FindPayPasswordDirectActivity when
 * the map has no recovery entries, and FindPayPasswordChooseActivity otherwise.
 */
package com.brarevik.yimi.patient.ui.mine.forgetpaypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.io.Serializable;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.ForgetPayPasswordHandler2;
import unnamed.GetFindPasswordMethodsThread;
import unnamed.SendVerifyCodeThread;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

public class ForgetPayPasswordMainActivity extends BaseActivity implements View.OnClickListener{

    private Button sendCodeButton;
    private Button nextButton;
    private EditText accountInput;
    private EditText verifyCodeInput;
    private String loginName;
    private String verifyCode;
    private final int sendCodeWhat = 10000;
    private final int verifyCodeWhat = 10002;
    private final int submitWhat = 10006;
    private Handler handler = new ForgetPayPasswordHandler2(this);
    /**
     * Public and never assigned in this class; routeToRecoveryMethod dereferences it, so it must
     * be set before routeAccount runs.
     */
    public Map<String,Object> accountInfo;
    public String mainType;
    public String existedPhone;
    public String existedEmail;
    public String existedQuestion;

    // Accessors used by the handler and worker threads
    public static Button getSendCodeButton(ForgetPayPasswordMainActivity activity) {
        return activity.sendCodeButton;
    }

    public static String getLoginName(ForgetPayPasswordMainActivity activity) {
        return activity.loginName;
    }

    public static Handler getHandler(ForgetPayPasswordMainActivity activity) {
        return activity.handler;
    }

    public static String getVerifyCode(ForgetPayPasswordMainActivity activity) {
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
        ToolbarUtils.setupTitleBarWithActions (this, R.layout.forget_pay_password_main, "忘记密码", "back", "");
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        accountInput = (EditText) findViewById(R.id.account_input);
        sendCodeButton = (Button) findViewById(R.id.send_button);
        nextButton = (Button) findViewById(R.id.next_button);//下一步
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                // The account is reread from the field on every tap, so loginName always holds the
                // latest text before it is validated or used by the thread.
                loginName = accountInput.getText().toString();
                // The account is rejected only when it is neither a valid phone number nor a valid
                // email; for example, abc fails both checks, shows the toast and starts no thread.
                if(!ValidateUtil.isValidPhone(loginName) && !ValidateUtil.isValidEmail(loginName)){
                    AppUtil.showToast(this, "请输入有效的注册手机号码或邮箱");
                }else{
                    requestVerifyCode();
                }
                break;
            case R.id.next_button:
                loginName = accountInput.getText().toString();
                verifyCode = verifyCodeInput.getText().toString();

                if(!ValidateUtil.isValidPhone(loginName) && !ValidateUtil.isValidEmail(loginName)){
                    AppUtil.showToast(this, "请输入有效的注册手机号码或邮箱");
                }else if(!ValidateUtil.isLengthOf(verifyCode,6)){
                    AppUtil.showToast(this, "请输入6位数字的验证码");
                }else{
                    submitVerifyCode();
                }
                break;
        }
    }

    /**
     * A new thread per request keeps the code request off the UI thread; the method returns at
     * once.
     */
    private void requestVerifyCode() {
        SendVerifyCodeThread thread = new SendVerifyCodeThread(this);
        thread.start();
    }

    private void submitVerifyCode() {
        GetFindPasswordMethodsThread thread = new GetFindPasswordMethodsThread(this);
        thread.start();
    }

    /**
     * Static entry point, so code holding the activity can trigger routing while
     * routeToRecoveryMethod stays private.
     */
    public static void routeAccount(ForgetPayPasswordMainActivity activity) {
        activity.routeToRecoveryMethod();
    }

    private void routeToRecoveryMethod() {
        //判断当前账户
        mainType = accountInfo.get("mainType").toString(); //获取当前账号类型
        // Clears all three fields first, so values from an earlier routing call do not survive
        // when a key is now missing. mainType above is read unconditionally and throws if that key
        // is absent.
        existedPhone = existedEmail = existedQuestion = null;
        if (accountInfo.get("existedPhone") != null) {
            existedPhone = accountInfo.get("existedPhone").toString();
        }
        if (accountInfo.get("existedEmail") != null) {
            existedEmail = accountInfo.get("existedEmail").toString();
        }
        if (accountInfo.get("existedQuestion") != null) {
            existedQuestion = accountInfo.get("existedQuestion").toString();
        }
        // Decides by key presence, not by value: any non-null entry, even "0", sends the user to
        // the choose screen, which then shows only entries equal to "1". With all three keys
        // absent, the direct reset screen opens instead.
        if (existedEmail == null && existedQuestion == null && existedPhone == null) {
            Bundle bundle = new Bundle();
            bundle.putString("loginName", loginName);
            Intent intent = new Intent(this, FindPayPasswordDirectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //跳转到找回密码方式选择页面
            Bundle bundle = new Bundle();
            // The whole map is cast to Serializable so it can travel in the bundle; the choose
            // screen reads it back under the same "map" key, and a map type that is not
            // Serializable throws here.
            bundle.putSerializable("map", (Serializable) accountInfo);
            bundle.putString("loginName", loginName);
            Intent intent = new Intent(this, FindPayPasswordChooseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
