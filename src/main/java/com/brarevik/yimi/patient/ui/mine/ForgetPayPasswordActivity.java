/*
 * Screen for resetting a pay password. onCreate inflates the layout into a toolbar frame, looks up
 * the input fields and buttons, and hands this activity to the listeners on the submit and
 * get-code buttons. requestVerifyCode and submitPassword each start a background thread that is
 * given the activity. The static get/set methods take the activity as their first argument, so
 * outside objects can read and set the string fields and reach the views and the handler while
 * those stay private. The handler is built with this activity when the fields are initialised, so
 * it exists before onCreate runs.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.FindPasswordByEmailThread;
import unnamed.FindPasswordByPhoneThread;
import unnamed.ForgetPayPasswordHandler;
import unnamed.SendCodeClickListener;
import unnamed.SubmitClickListener3;
import unnamed.ToolbarUtils;

/**
 * 忘记支付密码
 */
@Deprecated
public class ForgetPayPasswordActivity extends BaseActivity{
	/**
	 * Plain string copies of the form values; they stay null until a setter is called, because
	 * nothing in this class reads the EditTexts into them.
	 */
	private String phone;
    private String code;
    private String payPassword;
    private String newPassword;
    private String confirmPassword;

	/**
	 * oldPasswordEdit and payPasswordEdit are looked up here but are only reachable through their
	 * static getters.
	 */
	private EditText phoneEdit, codeEdit, payPasswordEdit, newPasswordEdit,oldPasswordEdit, confirmPasswordEdit;
	private Button submitButton ,getCodeButton;
	/**
	 * Message codes 10000 through 10004, each distinct; keep them unique if more are added.
	 */
	private final int MSG_SEND_CODE_OK = 10000, MSG_SEND_CODE_FAIL = 10001,MSG_SUBMIT_OK=10002,MSG_SUBMIT_FAIL=10003,MSG_TIMEOUT=10004;
	private Handler handler=new ForgetPayPasswordHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before findViews: it sets the content layout, and until then findViewById
		// returns null, which would make the setOnClickListener calls below throw.
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_forget_pay_password, getString(R.string.title_forget_pay_password), "back", "");
		findViews();
		submitButton.setOnClickListener(new SubmitClickListener3(this));
		getCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}

	private void findViews() {
        phoneEdit = (EditText) findViewById(R.id.edit_forgetpaypsword_phone);
        codeEdit = (EditText) findViewById(R.id.edit_forgetpaypsword_code);
        newPasswordEdit = (EditText) findViewById(R.id.edit_forgetpaypsword_newpassword);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_forgetpaypsword_confirmpassword);
		oldPasswordEdit= (EditText) findViewById(R.id.edit_forgetpaypsword_oldpassword);
		payPasswordEdit= (EditText) findViewById(R.id.edit_forgetpaypsword_password);
		getCodeButton = (Button)findViewById(R.id.button_forgetpaypsword_getCode);
		submitButton = (Button) findViewById(R.id.button_forgetpaypword_submit);
	}

	
	/**
	 * 获取验证码
	 */
	public void requestVerifyCode() {
        // Each call starts a new thread, and this method does not check for a request already
        // running, so repeated calls start overlapping threads.
        new FindPasswordByPhoneThread(this).start();
	}
	
	
	/**
	 * 提交密码
	 */
	public void submitPassword() {
        new FindPasswordByEmailThread(this).start();
	}

	public static String getPhone(ForgetPayPasswordActivity activity) {
		return activity.phone;
	}

	public static void setPhone(ForgetPayPasswordActivity activity, String phone) {
		activity.phone = phone;
	}

	public static String getCode(ForgetPayPasswordActivity activity) {
		return activity.code;
	}

	public static void setCode(ForgetPayPasswordActivity activity, String code) {
		activity.code = code;
	}

	public static String getPayPassword(ForgetPayPasswordActivity activity) {
		return activity.payPassword;
	}

	public static void setPayPassword(ForgetPayPasswordActivity activity, String payPassword) {
		activity.payPassword = payPassword;
	}

	public static String getNewPassword(ForgetPayPasswordActivity activity) {
		return activity.newPassword;
	}

	public static void setNewPassword(ForgetPayPasswordActivity activity, String newPassword) {
		activity.newPassword = newPassword;
	}

	public static String getConfirmPassword(ForgetPayPasswordActivity activity) {
		return activity.confirmPassword;
	}

	public static void setConfirmPassword(ForgetPayPasswordActivity activity, String confirmPassword) {
		activity.confirmPassword = confirmPassword;
	}

	public static EditText getCodeEdit(ForgetPayPasswordActivity activity) {
		return activity.codeEdit;
	}

	public static EditText getNewPasswordEdit(ForgetPayPasswordActivity activity) {
		return activity.newPasswordEdit;
	}

	public static EditText getConfirmPasswordEdit(ForgetPayPasswordActivity activity) {
		return activity.confirmPasswordEdit;
	}

	public static EditText getOldPasswordEdit(ForgetPayPasswordActivity activity) {
		return activity.oldPasswordEdit;
	}

	public static EditText getPayPasswordEdit(ForgetPayPasswordActivity activity) {
		return activity.payPasswordEdit;
	}

	public static Button getSendCodeButton(ForgetPayPasswordActivity activity) {
		return activity.getCodeButton;
	}

	/**
	 * Gives code that holds only the activity reference the handler that was constructed with it.
	 */
	public static Handler getHandler(ForgetPayPasswordActivity activity) {
		return activity.handler;
	}
}
