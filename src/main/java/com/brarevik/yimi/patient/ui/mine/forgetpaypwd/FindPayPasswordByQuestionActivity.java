/*
 * Lets the user reset the payment password by answering a security question. onCreate reads the
 * login name from the launching intent, binds the form, and starts GetPasswordQuestionThread to
 * fetch the questions. Tapping the question field opens PasswordQuestionPopup with the shared
 * questionOptions list. selectedQuestion is written only by setSelectedQuestion. On submit,
 * onClick validates the inputs in a fixed order and starts ResetPasswordByQuestionThread only when
 * every check passes; the threads and handler work with the activity through the static accessors.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.FindPayPasswordByQuestionHandler;
import unnamed.GetPasswordQuestionThread;
import unnamed.PasswordQuestionPopup;
import unnamed.ResetPasswordByQuestionThread;
import unnamed.ToolbarUtils;
import unnamed.ValidateUtil;

public class FindPayPasswordByQuestionActivity extends BaseActivity implements View.OnClickListener{

    private EditText questionInput;
    private EditText answerInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private String loginName;
    private String selectedQuestion;
    private String answer;
    private String newPassword;
    private String confirmPassword;

    private final int selectWhat = 10005;
    private final int submitWhat = 10006;
    private List<String> questionOptions = new ArrayList<String>();
    /**
     * Created at field initialization with this activity, before onCreate runs.
     */
    private Handler handler = new FindPayPasswordByQuestionHandler(this);
    private PasswordQuestionPopup questionPicker = new PasswordQuestionPopup(this);

    public List<Map<String,Object>> questions;

    // Accessors used by the handler, popup and worker threads
    public static String setSelectedQuestion(FindPayPasswordByQuestionActivity activity, String selectedQuestion) {
        activity.selectedQuestion = selectedQuestion;
        return selectedQuestion;
    }

    /**
     * Returns the same list object the popup is given, not a copy, so whatever is added to it
     * changes the options shown on the next tap.
     */
    public static List getQuestionOptions(FindPayPasswordByQuestionActivity activity) {
        return activity.questionOptions;
    }

    public static String getLoginName(FindPayPasswordByQuestionActivity activity) {
        return activity.loginName;
    }

    public static Handler getHandler(FindPayPasswordByQuestionActivity activity) {
        return activity.handler;
    }

    public static String getSelectedQuestion(FindPayPasswordByQuestionActivity activity) {
        return activity.selectedQuestion;
    }

    public static String getAnswer(FindPayPasswordByQuestionActivity activity) {
        return activity.answer;
    }

    public static String getNewPassword(FindPayPasswordByQuestionActivity activity) {
        return activity.newPassword;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() returns null when the launching intent has no extras, so this activity must
        // be started with a bundle holding loginName, as the choose screen does.
        loginName = getIntent().getExtras().getString("loginName");
        ToolbarUtils.setupTitleBarWithActions (this, R.layout.find_pay_password_by_question, getString(R.string.set_pay_title), "back", "");
        questionInput = (EditText) findViewById(R.id.password_question);
        // Not focusable, so a tap does not start text entry; the tap reaches onClick, which opens
        // the question list instead.
        questionInput.setFocusable(false);
        questionInput.setOnClickListener(this);
        answerInput = (EditText) findViewById(R.id.password_answer);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        // Runs last, so every view is bound before the question fetch starts.
        loadSecurityQuestions();
    }

    protected void loadSecurityQuestions() {
        //获取密码找回问题列表
        GetPasswordQuestionThread thread = new GetPasswordQuestionThread(this);
        thread.start();
    }

    protected void submitPasswordReset() {
        // Each call starts a fresh thread and returns immediately, keeping the reset request off
        // the UI thread.
        ResetPasswordByQuestionThread thread = new ResetPasswordByQuestionThread(FindPayPasswordByQuestionActivity.this);
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_question:
                // Shows whatever questionOptions holds at the moment of the tap.
                questionPicker.showQuestionList(v, questionOptions);
                break;
            case R.id.submit_button:
                answer = answerInput.getText().toString();
                newPassword = newPasswordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                // Checks run in order and stop at the first failure: a question chosen, a
                // non-empty answer, equal passwords, then length. For example, answer blue with
                // passwords 123456 and 123457 stops at the mismatch toast and starts no thread,
                // whatever the lengths.
                if (selectedQuestion == null) {
                    AppUtil.showToast(this, "请选择密保问题");
                } else if (answer == null || answer.isEmpty()) {
                    AppUtil.showToast(this, "请填写密保答案");
                } else if (newPassword.equals(confirmPassword) == false) {
                    AppUtil.showToast(this, "两次所输入的密码不一致");
                } else if (ValidateUtil.isLengthOf(newPassword, 6) && ValidateUtil.isLengthOf(confirmPassword, 6)) {
                    submitPasswordReset();
                } else {
                    AppUtil.showToast(this, getString(R.string.error_pwd_length_specified));
                }
                break;
        }
    }
}
