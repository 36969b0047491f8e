/*
 * A screen for resetting the password by email. onCreate binds the shared form fields and attaches
 * EmailCodeClickListener to the submit button and EmailResetClickListener to the next button. The
 * static accessors let those listeners, FindPasswordByEmailHandler and EmailResetThread read the
 * form fields and the handler, and keep the email, code and password strings on the activity
 * between steps. sendVerifyRequest starts the reset work on an EmailResetThread.
 */
package com.brarevik.yimi.patient.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.EmailCodeClickListener;
import unnamed.EmailResetClickListener;
import unnamed.EmailResetThread;
import unnamed.FindPasswordByEmailHandler;
import unnamed.ToolbarUtils;

/**
 * 邮箱找回密码
 */
public class FindPasswordByEmailActivity extends BaseActivity{

	private EditText emailEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText hintEdit;
	private EditText remarkEdit;
	private EditText answerEdit;
	private Button submitButton;
	private Button nextButton;
	private TextView titleView;


	/**
	 * These strings are written only through the static setters below, so they stay null until
	 * some helper stores a value.
	 */
	private String email;
	private String verifyCode;
	private String confirmPassword;
	private String password;
	

	private final int msgSendCode = 10000;
	private final int msgVerify = 10002;
	private final int msgReset = 10004;
	/**
	 * Built when the activity is constructed, before onCreate, and given the activity itself.
	 */
	private Handler handler = new FindPasswordByEmailHandler(this);

	public static Button getSubmitButton(FindPasswordByEmailActivity activity) {
		return activity.submitButton;
	}

	/**
	 * Each setter assigns the field and returns the same value, so a caller can store and use it
	 * in one expression.
	 */
	public static String setConfirmPassword(FindPasswordByEmailActivity activity, String value) {
		activity.confirmPassword = value;
		return value;
	}

	public static String getConfirmPassword(FindPasswordByEmailActivity activity) {
		return activity.confirmPassword;
	}

	public static String setEmail(FindPasswordByEmailActivity activity, String value) {
		activity.email = value;
		return value;
	}

	public static EditText getHintEdit(FindPasswordByEmailActivity activity) {
		return activity.hintEdit;
	}

	public static String setVerifyCode(FindPasswordByEmailActivity activity, String value) {
		activity.verifyCode = value;
		return value;
	}

	public static Handler getHandler(FindPasswordByEmailActivity activity) {
		return activity.handler;
	}

	public static String setPassword(FindPasswordByEmailActivity activity, String value) {
		activity.password = value;
		return value;
	}

	public static EditText getCodeEdit(FindPasswordByEmailActivity activity) {
		return activity.codeEdit;
	}

	public static EditText getPasswordEdit(FindPasswordByEmailActivity activity) {
		return activity.passwordEdit;
	}

	public static EditText getAnswerEdit(FindPasswordByEmailActivity activity) {
		return activity.answerEdit;
	}

	public static String getEmail(FindPasswordByEmailActivity activity) {
		return activity.email;
	}

	public static String getVerifyCode(FindPasswordByEmailActivity activity) {
		return activity.verifyCode;
	}

	public static String getPassword(FindPasswordByEmailActivity activity) {
		return activity.password;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(FindPasswordByEmailActivity.this, R.layout.toolbar_simple,
				getString(R.string.find_pwd), "back", "");
		titleView = (TextView) findViewById(R.id.simple_bar_title);
		titleView.setText(getString(R.string.email_verify_title));
		emailEdit = (EditText) findViewById(R.id.email_edit);
		// The field names do not match the layout ids: the code goes in new_pass_confirm, the
		// password in new_pass_old, and new_pass_new is reused for a hint, so helpers must use
		// these accessors rather than the ids.
		codeEdit = (EditText) findViewById(R.id.new_pass_confirm);
		passwordEdit = (EditText) findViewById(R.id.new_pass_old);
        hintEdit = (EditText) findViewById(R.id.new_pass_new);
        // new_pass_new shows the hint-question hint here, while the phone screen gives the same id
        // a confirm-password hint.
        hintEdit.setHint(R.string.rehint_question_hint);
        answerEdit=(EditText) findViewById(R.id.answer_edit);
		remarkEdit = (EditText)findViewById(R.id.new_pass_remark);
		nextButton = (Button) findViewById(R.id.next_button);
		submitButton = (Button) findViewById(R.id.submit_button);
        // The submit button starts the email-code step and the next button starts the reset step.
        submitButton.setOnClickListener(new EmailCodeClickListener(this));
		nextButton.setOnClickListener(new EmailResetClickListener(this));

	}

	public void sendVerifyRequest() {
		// Each call creates and starts a new EmailResetThread bound to this activity.
		new EmailResetThread(this).start();
	}
	


}
