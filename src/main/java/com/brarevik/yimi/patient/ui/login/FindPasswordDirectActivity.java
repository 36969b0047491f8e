/*
 * Shows the password-reset layout for the login name passed in the launching intent, with the
 * phone and code step panels hidden. Only the new-password and confirm fields and the submit
 * button stay visible. Clicks on submit go to a DirectResetClickListener that holds this activity,
 * and requestVerifyCode starts a FindPasswordDirectTask. Those helpers reach the input fields, the
 * login name, the handler and the verifyCode/newPassword pair through static accessors that take
 * the activity instance. This makes these fields state shared between the activity and the helper
 * objects.
 */
package com.brarevik.yimi.patient.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.DirectResetClickListener;
import unnamed.FindPasswordDirectHandler;
import unnamed.FindPasswordDirectTask;
import unnamed.ToolbarUtils;

public class FindPasswordDirectActivity extends BaseActivity {

    private final int requestCode = 10003;

    private LinearLayout llPhoneStep,llCodeStep;

    private EditText etNewPassword,etConfirmPassword;

    private Button btnSubmit;

    private String loginName;
    private String verifyCode;
    private String newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with extras that contain "loginName".
        // ForgetPasswordMainActivity.routeByAccountType supplies it in a Bundle. If there are no
        // extras, getExtras returns null and this line throws NullPointerException.
        loginName = getIntent().getExtras().getString("loginName");

        // Views are looked up only after this call, which receives the layout to show.
        ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_reset_password, getString(R.string.string_find_password),
                "back","");

        llPhoneStep = (LinearLayout) findViewById(R.id.ll_find_step_phone);
        llCodeStep = (LinearLayout) findViewById(R.id.ll_find_step_code);

        // Both step panels of the shared layout are hidden, so only the password section is left
        // on screen.
        llPhoneStep.setVisibility(View.GONE);
        llCodeStep.setVisibility(View.GONE);

        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_new_password_confirm);
        btnSubmit = (Button) findViewById(R.id.btn_reset_confirm);

        btnSubmit.setOnClickListener(new DirectResetClickListener(this));

    }

    /**
     * Built during field initialization, before onCreate runs. It is exposed through getHandler
     * for helpers that only hold the activity.
     */
    private Handler handler = new FindPasswordDirectHandler(this);

    /**
     * Each call creates and starts a new task. Nothing here prevents two tasks from running at
     * once.
     */
    public void requestVerifyCode() {

        FindPasswordDirectTask task = new FindPasswordDirectTask(this);
        task.start();

    }

    /**
     * Static accessors like this one let helper classes read and write private state. Passing a
     * null activity throws NullPointerException.
     */
    public static EditText getEtNewPassword(FindPasswordDirectActivity activity) {
        return activity.etNewPassword;
    }

    public static EditText getEtConfirmPassword(FindPasswordDirectActivity activity) {
        return activity.etConfirmPassword;
    }

    public static String getVerifyCode(FindPasswordDirectActivity activity) {
        return activity.verifyCode;
    }

    public static void setVerifyCode(FindPasswordDirectActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
    }

    public static String getNewPassword(FindPasswordDirectActivity activity) {
        return activity.newPassword;
    }

    public static void setNewPassword(FindPasswordDirectActivity activity, String newPassword) {
        activity.newPassword = newPassword;
    }

    public static String getLoginName(FindPasswordDirectActivity activity) {
        return activity.loginName;
    }

    public static Handler getHandler(FindPasswordDirectActivity activity) {
        return activity.handler;
    }
}
