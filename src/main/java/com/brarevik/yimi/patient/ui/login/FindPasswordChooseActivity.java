/*
 * A screen that lets the user choose how to recover a password. onCreate reads a serializable map
 * of flags and a login name from the intent, and shows the phone, email and question options, each
 * with its description, only when its flag's string form is "1". A tap on a shown option starts
 * the matching FindPasswordBy activity with FLAG_ACTIVITY_CLEAR_TOP and passes the login name on
 * in its extras.
 */
package com.brarevik.yimi.patient.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.ToolbarUtils;

/**
 * 选着找回密码页面
 */
public class FindPasswordChooseActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout phoneLayout;
	private RelativeLayout emailLayout;
	private RelativeLayout questionLayout;
	private LinearLayout phoneDesc;
	private LinearLayout emailDesc;
	private LinearLayout questionDesc;
	private String existedPhone;
	private String existedEmail;
	private String existedQuestion;
	/**
	 * Holds the flag map received from the intent; the three existed strings are taken from it.
	 */
	protected Map<String, Object> existingInfo;
	private String loginName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// The intent needs extras with a "map" entry, or the lookups below throw on a null map.
		existingInfo = (Map<String, Object>) bundle.getSerializable("map");
		loginName = bundle.getString("loginName");

		// A missing or null flag leaves its string null, and that option is then hidden.
		if (existingInfo.get("existedPhone") != null) {
			existedPhone = existingInfo.get("existedPhone").toString();
		}
		if (existingInfo.get("existedEmail") != null) {
			existedEmail = existingInfo.get("existedEmail").toString();
		}
		if (existingInfo.get("existedQuestion") != null) {
			existedQuestion = existingInfo.get("existedQuestion").toString();
		}

		ToolbarUtils.setupTitleBarWithActions(FindPasswordChooseActivity.this, R.layout.find_passwrod_choose_activity,
				getString(R.string.choose_retrieve_method), "back", "");
		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.email_layout);
		questionLayout = (RelativeLayout) findViewById(R.id.question_layout);

		phoneDesc = (LinearLayout) findViewById(R.id.send_code_to_phone);
		emailDesc = (LinearLayout) findViewById(R.id.send_code_to_email);
		questionDesc = (LinearLayout) findViewById(R.id.send_code_to_question);

		// The comparison uses the flag's toString, so an Integer 1 or the string "1" shows the
		// option, while Boolean true, whose string is "true", hides it.
		if (existedPhone != null && existedPhone.equals("1")) {
			phoneLayout.setVisibility(View.VISIBLE);
			phoneDesc.setVisibility(View.VISIBLE);
		} else
		{
			// Hiding uses GONE, so a hidden option takes no space and cannot be tapped.
			phoneLayout.setVisibility(View.GONE);
			phoneDesc.setVisibility(View.GONE);
		}

		if (existedEmail != null && existedEmail.equals("1")) {
			emailLayout.setVisibility(View.VISIBLE);
			emailDesc.setVisibility(View.VISIBLE);
		} else		{
			emailLayout.setVisibility(View.GONE);
			emailDesc.setVisibility(View.GONE);
		}

		if (existedQuestion != null && existedQuestion.equals("1")) {
			questionLayout.setVisibility(View.VISIBLE);
			questionDesc.setVisibility(View.VISIBLE);
		} else {
			questionLayout.setVisibility(View.GONE);
			questionDesc.setVisibility(View.GONE);
		}

		// Listeners are attached even to hidden layouts, but a GONE view never receives clicks.
		phoneLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle = new Bundle();
		Class changePasswordClass;
		// Each target gets the login name under "loginName"; FindPasswordByQuestionActivity reads
		// it in its onCreate.
		bundle.putString("loginName", loginName);
		switch (v.getId()) {
		case R.id.phone_layout:
			changePasswordClass = FindPasswordByPhoneActivity.class;
			intent = new Intent(FindPasswordChooseActivity.this, changePasswordClass);
			// CLEAR_TOP means that if the target activity is already in the task, the activities
			// above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.email_layout:
			changePasswordClass = FindPasswordByEmailActivity.class;
			intent = new Intent(FindPasswordChooseActivity.this, changePasswordClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.question_layout:
			changePasswordClass = FindPasswordByQuestionActivity.class;
			intent = new Intent(FindPasswordChooseActivity.this, changePasswordClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
