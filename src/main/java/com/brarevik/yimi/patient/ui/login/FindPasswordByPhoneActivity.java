/*
 * A screen for resetting the password by phone, built on the same layout ids as the email screen.
 * onCreate binds the fields and attaches PhoneCodeClickListener to the submit button and
 * PhoneResetClickListener to the next button. The static accessors let those listeners,
 * FindPasswordByPhoneHandler and PhoneResetThread read the fields and handler, and keep the phone,
 * code and passwords between steps.
 */
package com.brarevik.yimi.patient.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.FindPasswordByPhoneHandler;
import unnamed.PhoneCodeClickListener;
import unnamed.PhoneResetClickListener;
import unnamed.PhoneResetThread;
import unnamed.ToolbarUtils;

/**
 * 找回密码类
 */
public class FindPasswordByPhoneActivity extends BaseActivity {

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText answerEdit;
	private Button submitButton;
	private Button nextButton;
	private TextView titleView;

	// 传递过来的字符串
	private String password;
	/**
	 * Like password, these strings are filled only through the static setters and stay null until
	 * a helper stores a value.
	 */
	private String confirmPassword;
	private String verifyCode;
	private String phone;

	private final int msgSendCode = 10000;
	private final int msgVerify = 10002;
	private final int msgReset = 10004;
	/**
	 * Built at construction, before onCreate has bound any view.
	 */
	private Handler handler = new FindPasswordByPhoneHandler(this);

	public static Button getSubmitButton(FindPasswordByPhoneActivity activity) {
		return activity.submitButton;
	}

	/**
	 * Each setter assigns its field and returns the same value for use in the same expression.
	 */
	public static String setVerifyCode(FindPasswordByPhoneActivity activity, String value) {
		activity.verifyCode = value;
		return value;
	}

	public static String getVerifyCode(FindPasswordByPhoneActivity activity) {
		return activity.verifyCode;
	}

	public static String setPassword(FindPasswordByPhoneActivity activity, String value) {
		activity.password = value;
		return value;
	}

	public static EditText getConfirmEdit(FindPasswordByPhoneActivity activity) {
		return activity.confirmEdit;
	}

	public static String setConfirmPassword(FindPasswordByPhoneActivity activity, String value) {
		activity.confirmPassword = value;
		return value;
	}

	public static Handler getHandler(FindPasswordByPhoneActivity activity) {
		return activity.handler;
	}

	public static String setPhone(FindPasswordByPhoneActivity activity, String value) {
		activity.phone = value;
		return value;
	}

	public static EditText getCodeEdit(FindPasswordByPhoneActivity activity) {
		return activity.codeEdit;
	}

	public static EditText getPasswordEdit(FindPasswordByPhoneActivity activity) {
		return activity.passwordEdit;
	}

	public static EditText getAnswerEdit(FindPasswordByPhoneActivity activity) {
		return activity.answerEdit;
	}

	public static String getPassword(FindPasswordByPhoneActivity activity) {
		return activity.password;
	}

	public static String getConfirmPassword(FindPasswordByPhoneActivity activity) {
		return activity.confirmPassword;
	}

	public static String getPhone(FindPasswordByPhoneActivity activity) {
		return activity.phone;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(FindPasswordByPhoneActivity.this, R.layout.toolbar_simple,
				getString(R.string.find_pwd), "back", "");
		titleView = (TextView) findViewById(R.id.simple_bar_title);
		titleView.setText(getString(R.string.phone_verify_title));
		// The phone number is typed into the field with id email_edit, the id shared with the
		// email screen's layout.
		phoneEdit = (EditText) findViewById(R.id.email_edit);
		codeEdit = (EditText) findViewById(R.id.new_pass_confirm);
		passwordEdit = (EditText) findViewById(R.id.new_pass_old);
		// new_pass_new holds the confirm-password field on this screen and gets the confirm hint.
		confirmEdit = (EditText) findViewById(R.id.new_pass_new);
		confirmEdit.setHint(R.string.confirm_pass_hint);
		answerEdit = (EditText)findViewById(R.id.answer_edit);
		nextButton = (Button) findViewById(R.id.next_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		// The submit button starts the phone-code step and the next button starts the reset step.
		submitButton.setOnClickListener(new PhoneCodeClickListener(this));
		nextButton.setOnClickListener(new PhoneResetClickListener(this));

	}

	/**
	 * 手机找回密码
	 */
	public void sendVerifyRequest() {
		// Each call creates and starts a new PhoneResetThread for this activity.
		new PhoneResetThread(this).start();
	}

}
