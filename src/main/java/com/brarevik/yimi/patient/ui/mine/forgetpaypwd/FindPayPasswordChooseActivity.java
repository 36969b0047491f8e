/*
 * Shows only the recovery options the account has, then forwards the login name to the chosen
 * recovery screen. onCreate reads a serialized account map and the login name from the intent and
 * converts the existedPhone, existedEmail and existedQuestion entries to strings. It then shows
 * each option's row and detail block only when its entry equals "1". onClick launches the phone,
 * email or question activity, depending on the row tapped, with a bundle that holds only the login
 * name.
 */
package com.brarevik.yimi.patient.ui.mine.forgetpaypwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.ToolbarUtils;

public class FindPayPasswordChooseActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout emailOptionLayout;
    private RelativeLayout questionOptionLayout;
    private RelativeLayout phoneOptionLayout;
    private LinearLayout phoneOptionDetail;
    private LinearLayout emailOptionDetail;
    private LinearLayout questionOptionDetail;

    protected Map<String,Object> accountInfo;
    private String loginName;
    private String existedPhone;
    private String existedEmail;
    private String existedQuestion;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the intent must carry a Serializable Map under "map", as the main
        // forget-password screen supplies. Without extras, getExtras() is null and this line
        // throws.
        accountInfo = (Map<String, Object>) getIntent().getExtras().getSerializable("map");
        loginName = getIntent().getExtras().getString("loginName");
        // Each entry is converted only when present; otherwise the field stays null, and the
        // visibility checks below treat a missing key as hidden.
        if (accountInfo.get("existedPhone") != null) {
            existedPhone = accountInfo.get("existedPhone").toString();
        }
        if (accountInfo.get("existedEmail") != null) {
            existedEmail = accountInfo.get("existedEmail").toString();
        }
        if (accountInfo.get("existedQuestion") != null) {
            existedQuestion = accountInfo.get("existedQuestion").toString();
        }

        ToolbarUtils.setupTitleBarWithActions (this, R.layout.toolbar_customer_service, getString(R.string.choose_find_method_title), "back", "");

        phoneOptionLayout = (RelativeLayout) findViewById(R.id.phone_option_layout);
        emailOptionLayout = (RelativeLayout) findViewById(R.id.email_option_layout);
        questionOptionLayout = (RelativeLayout) findViewById(R.id.question_option_layout);

        phoneOptionDetail = (LinearLayout) findViewById(R.id.phone_option_detail);
        emailOptionDetail = (LinearLayout) findViewById(R.id.email_option_detail);
        questionOptionDetail = (LinearLayout) findViewById(R.id.question_option_detail);

        // Only the exact string "1" shows an option; an absent entry or any other value hides both
        // the row and the detail. For example, existedPhone "1" and existedEmail "0" show the
        // phone option and hide the email one.
        if (existedPhone != null && existedPhone.equals("1")) {
            phoneOptionLayout.setVisibility(View.VISIBLE);
            phoneOptionDetail.setVisibility(View.VISIBLE);
        } else {
            phoneOptionLayout.setVisibility(View.GONE);
            phoneOptionDetail.setVisibility(View.GONE);
        }
        if (existedEmail != null && existedEmail.equals("1")) {
            emailOptionLayout.setVisibility(View.VISIBLE);
            emailOptionDetail.setVisibility(View.VISIBLE);
        } else {
            emailOptionLayout.setVisibility(View.GONE);
            emailOptionDetail.setVisibility(View.GONE);
        }
        if (existedQuestion != null && existedQuestion.equals("1")) {
            questionOptionLayout.setVisibility(View.VISIBLE);
            questionOptionDetail.setVisibility(View.VISIBLE);
        } else {
            questionOptionLayout.setVisibility(View.GONE);
            questionOptionDetail.setVisibility(View.GONE);
        }

        // All three rows get the listener, including hidden ones; a row set to GONE is not drawn
        // and cannot be tapped, so only visible options lead anywhere.
        phoneOptionLayout.setOnClickListener(this);
        emailOptionLayout.setOnClickListener(this);
        questionOptionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The bundle carries only loginName; the account map is not passed on, so the next screen
        // receives just the login name from this step.
        Bundle bundle = new Bundle();
        bundle.putString("loginName", loginName);
        switch (v.getId()) {
            case R.id.phone_option_layout:
                intent = new Intent(this, FindPayPasswordByPhoneActivity.class);
                // CLEAR_TOP removes the activities above an existing instance of the target in the
                // task instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.email_option_layout:
                intent = new Intent(this, FindPayPasswordByEmailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.question_option_layout:
                intent = new Intent(this, FindPayPasswordByQuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
