/*
 * A screen for resetting the password with a security question, for the login name passed in the
 * intent. onCreate binds the form and starts QuestionLoadThread. The question names shown by
 * QuestionPopupWindow live in questionNames, which helpers reach through getQuestionNames, and the
 * chosen question comes back through setSelectedQuestion. The next button checks the form in a
 * fixed order and, if every check passes, starts QuestionResetThread, which reads the answer,
 * password and login name through the static getters.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.FindPasswordByQuestionHandler;
import unnamed.QuestionLoadThread;
import unnamed.QuestionPopupWindow;
import unnamed.QuestionResetThread;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

/**
 * 密保问题。
 */
public class FindPasswordByQuestionActivity extends BaseActivity implements View.OnClickListener {

	private String loginName;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button submitButton;
	private EditText questionSelectEdit;
	private EditText answerEdit;

	/**
	 * Created with the activity, so it exists before onCreate runs.
	 */
	private QuestionPopupWindow questionPicker = new QuestionPopupWindow(this);

	private final int msgLoadQuestions = 10005;
	private final int msgReset = 10006;
	public List<Map<String, Object>> questionList;
	/**
	 * Shared by reference with the picker and with helpers through getQuestionNames, so whatever
	 * they add shows up the next time the picker opens.
	 */
	private List<String> questionNames = new ArrayList<String>();
	/**
	 * Stays null until a question is chosen, and the next button refuses to go on while it is
	 * null.
	 */
	private String selectedQuestion;
	private String answer;
	private String password;
	private String confirmPassword;
	private Handler handler =new FindPasswordByQuestionHandler(this);

	public static String setSelectedQuestion(FindPasswordByQuestionActivity activity, String value) {
		activity.selectedQuestion = value;
		return value;
	}

	public static List getQuestionNames(FindPasswordByQuestionActivity activity) {
		return activity.questionNames;
	}

	public static String getLoginName(FindPasswordByQuestionActivity activity) {
		return activity.loginName;
	}

	public static Handler getHandler(FindPasswordByQuestionActivity activity) {
		return activity.handler;
	}

	public static String getSelectedQuestion(FindPasswordByQuestionActivity activity) {
		return activity.selectedQuestion;
	}

	public static String getAnswer(FindPasswordByQuestionActivity activity) {
		return activity.answer;
	}

	public static String getPassword(FindPasswordByQuestionActivity activity) {
		return activity.password;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The intent needs extras, or bundle is null and this throws; a missing key leaves
		// loginName null.
		loginName = bundle.getString("loginName");

		ToolbarUtils.setupTitleBarWithActions(FindPasswordByQuestionActivity.this, R.layout.find_password_by_question,
				getString(R.string.find_pwd), "back", "");
		questionSelectEdit = (EditText) findViewById(R.id.question_select_edit);
		// Not focusable, so a tap opens the question picker instead of the keyboard.
		questionSelectEdit.setFocusable(false);
		questionSelectEdit.setOnClickListener(this);
		answerEdit = (EditText) findViewById(R.id.edt_find_password_by_question_answer);
		// passwordEdit is bound to new_pass_confirm and confirmEdit to new_pass_old; the ids and
		// field names do not match.
		passwordEdit = (EditText) findViewById(R.id.new_pass_confirm);
		confirmEdit = (EditText) findViewById(R.id.new_pass_old);
		submitButton = (Button) findViewById(R.id.next_button);
		submitButton.setOnClickListener(this);
		loadQuestions();
	}

	protected void loadQuestions() {
		new QuestionLoadThread(this).start();
	}

	protected void submitReset() {
		new QuestionResetThread(this).start();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.question_select_edit:
			questionPicker.showQuestions(v, questionNames);
			break;

		case R.id.next_button:
			// getText().toString() never returns null, so an empty field gives "" and the null
			// check below is never the case that fires.
			answer = answerEdit.getText().toString();
			password = passwordEdit.getText().toString();
			confirmPassword = confirmEdit.getText().toString();
			// The checks run in order and stop at the first failure with a toast: a question must
			// be chosen, the answer must be filled in, the password must be non-empty, its length
			// must be 6 to 24 inclusive, it must equal the confirm field, and ValidateUtil must
			// accept it.
			if (selectedQuestion == null) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"请选择密保问题");
				return;
			}
			if (answer == null || answer.isEmpty()) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"请填写密保答案");
				return;
			} else if (password.equals("") || answer.equals("")) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"请输入您的有效信息");
				return;
			} else if (password.length() < 6) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"输入密码长度过短");
				return;
			} else if (password.length() > 24) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"输入密码长度过长");
				return;
			} else if (!password.equals(confirmPassword)) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,"两次所输入的密码不一致");
				return;
			} else if (!ValidateUtil.isValidPassword(password)) {
				AppUtil.showToast(FindPasswordByQuestionActivity.this,getString(R.string.nick_name_dingzi) + getString(R.string.oninput_char_is_illegall_number));
				return;
			}

			// Reached only when every check has passed; the fields read above are left for
			// QuestionResetThread.
			submitReset();
			break;

		default:
			break;
		}
	}
}
