/*
 * First forgot-password screen. The user types a phone number, asks for a code, then submits the
 * phone with a 6-digit code. onClick validates the input and starts CountdownSendCodeTask or
 * FindPasswordMethodsTask. Both tasks receive the activity and read the phone, the code, the send
 * button and the handler through static accessors. routeToNextStep is the only way into
 * routeByAccountType. That method reads the public params map and opens either
 * FindPasswordDirectActivity or FindPasswordChooseActivity, passing the phone as loginName.
 */
package com.brarevik.yimi.patient.ui.login;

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
import unnamed.CountdownSendCodeTask;
import unnamed.FindPasswordMethodsTask;
import unnamed.ForgetPasswordMainHandler;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

public class ForgetPasswordMainActivity extends BaseActivity implements View.OnClickListener{

    private final int msgPhoneChecked = 10000;
    private final int msgCodeChecked = 10002;
    private final int msgResetDone = 10006;

    private String phone;
    private String verifyCode;

    private EditText etVerifyCode,etPhone;

    private Button btnSendCode,btnNext;

    /**
     * Public routing results. routeByAccountType sets them from params, and outside code can read
     * them.
     */
    public String mainType;

    /**
     * Not assigned in this class. It must be non-null and contain "mainType" before
     * routeToNextStep is called.
     */
    public Map<String,Object> params;

    public String existedEmail,existedQuestion,existedPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_forget_password_main, "忘记密码",
                "back", "");

        etVerifyCode = (EditText) findViewById(R.id.et_find_verify_code);
        etPhone = (EditText) findViewById(R.id.et_find_phone);

        btnSendCode = (Button) findViewById(R.id.btn_ver_code_send);
        btnNext = (Button) findViewById(R.id.btn_next);

        btnSendCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);

}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ver_code_send:
                phone = etPhone.getText().toString();
                // A number passes if either the mobile check or the landline check accepts it. On
                // rejection a toast is shown and no code is requested.
                if (!ValidateUtil.isMobileNumber(phone) && !ValidateUtil.isPhoneNumber(phone)){
                    AppUtil.showToast(this, "请输入有效的注册手机号码");
                    break;
                }
                sendVerifyCode();
                break;
            case R.id.btn_next:
                // The phone is read again here, so an edit made after sending the code is the
                // value that gets checked.
                phone = etPhone.getText().toString();
                verifyCode = etVerifyCode.getText().toString();
                if (!ValidateUtil.isMobileNumber(phone) && !ValidateUtil.isPhoneNumber(phone)){
                    AppUtil.showToast(this, "请输入有效的注册手机号码");
                    break;
                }
                // ValidateUtil.isDigits is called with 6, matching the toast that asks for a
                // 6-digit numeric code.
                if (!ValidateUtil.isDigits(verifyCode,6)){
                    AppUtil.showToast(this,"请输入6位数字的验证码");
                    break;
                }
                checkVerifyCode();
                break;
            default:
                break;
        }
    }

    private Handler handler = new ForgetPasswordMainHandler(this);

    private void sendVerifyCode(){

        CountdownSendCodeTask task = new CountdownSendCodeTask(this);
        task.start();
    }
    private void checkVerifyCode() {

        FindPasswordMethodsTask task = new FindPasswordMethodsTask(this);
        task.start();
    }

    private void routeByAccountType(){
        // Throws NullPointerException if "mainType" is absent. The value is stored but plays no
        // part in the routing below.
        mainType = params.get("mainType").toString();
        // All three are reset first so values from an earlier call do not survive when a key is
        // now missing.
        existedPhone = existedEmail = existedQuestion = null;
        if (params.get("existedPhone") != null)
            existedPhone = params.get("existedPhone").toString();
        if (params.get("existedEmail") != null)
        existedEmail = params.get("existedEmail").toString();
        if (params.get("existedQuestion") != null)
        existedQuestion = params.get("existedQuestion").toString();
        // When no recovery option is present, the user goes straight to the reset screen.
        // Otherwise the choose screen gets the whole map. For example, {"mainType":...,
        // "existedEmail":"x"} goes to FindPasswordChooseActivity.
        if (existedEmail == null && existedQuestion == null && existedPhone == null){
            Bundle bundle = new Bundle();
            bundle.putString("loginName",phone);
            Intent intent = new Intent(this,FindPasswordDirectActivity.class);
            // If the target activity is already in the task, the activities above it are cleared
            // instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // The cast requires the map instance to be Serializable, such as a HashMap; otherwise
            // it throws ClassCastException.
            bundle.putSerializable("map", (Serializable) params);
            bundle.putString("loginName",phone);
            Intent intent = new Intent(this,FindPasswordChooseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public static String getPhone(ForgetPasswordMainActivity activity) {
        return activity.phone;
    }

    public static String getVerifyCode(ForgetPasswordMainActivity activity) {
        return activity.verifyCode;
    }

    public static Handler getHandler(ForgetPasswordMainActivity activity) {
        return activity.handler;
    }

    public static Button getBtnSendCode(ForgetPasswordMainActivity activity) {
        return activity.btnSendCode;
    }

    /**
     * A static entry for helpers, since routeByAccountType is private.
     */
    public static void routeToNextStep(ForgetPasswordMainActivity activity) {
        activity.routeByAccountType();
    }
}
