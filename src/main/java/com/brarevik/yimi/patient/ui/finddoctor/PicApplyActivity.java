/*
 * Collects a consultation request: onCreate reads the request ID from the intent, starts
 * PicApplyLoadThread, finds the form views and attaches listeners. The loader, PicApplyHandler and
 * the listeners are all given this activity and reach its state through the public fields and the
 * static accessors, which take the activity as an argument. The form holds name, phone, age,
 * description and gender inputs, a price view with its own click listener, an agreement checkbox
 * and link, and a submit button.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PicApplyHandler;
import unnamed.PicApplyLoadThread;
import unnamed.PicApplyCheckListener;
import unnamed.AgreementClickListener4;
import unnamed.PopupClickListener;
import unnamed.PermitRadioListener;
import unnamed.SubmitClickListener2;
import unnamed.FeeOptionPopup;
import unnamed.ToolbarUtils;

public class PicApplyActivity extends BaseActivity {

	public String content;
	public String defaultOption = "允许";
	private TextView titleView;
	TextView agreementView;
	CheckBox agreeBox;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText ageInput;
	private EditText descriptionInput;
	private Button submitButton;
	private RadioGroup genderGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	private TextView priceView;

	/**
	 * Created along with the activity object, before onCreate runs, and shared through getHelper.
	 */
	private FeeOptionPopup helper = new FeeOptionPopup(this);
	/**
	 * The public lists and strings here are shared with the listeners and the loader; options
	 * starts empty.
	 */
	public List<String> options = new ArrayList<String>();
	/**
	 * Starts as an empty map, so getParams returns a map until setParams replaces it.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	public String applyId;
	private List<Map<String, Object>> items;
	public String extra;
	private final int requestCodeA = 10000, requestCodeB = 10001;
	private Handler handler = new PicApplyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.jiuzhen_taocan, "图文咨询", "back", "");
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// text fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Bundle bundle = getIntent().getExtras();
		// The "id" extra must be present; applyId is set before the thread starts, so it can be
		// read once the thread begins.
		applyId = bundle.getString("id");
		new PicApplyLoadThread(this).start();

		// These lookups run after the thread starts; the static view getters return null until
		// their line has run.
		priceView = (TextView) findViewById(R.id.pic_apply_fee);
		titleView = (TextView) findViewById(R.id.tv_family);
		nameInput = (EditText) findViewById(R.id.pic_apply_name);
		phoneInput = (EditText) findViewById(R.id.pic_apply_phone);
		ageInput = (EditText) findViewById(R.id.pic_apply_age);
		descriptionInput = (EditText) findViewById(R.id.tv_description);
		submitButton = (Button) findViewById(R.id.btn_sub);
		genderGroup = (RadioGroup) findViewById(R.id.pic_apply_gender);
		maleButton = (RadioButton) findViewById(R.id.pic_apply_gender_male);
		femaleButton = (RadioButton) findViewById(R.id.pic_apply_gender_female);
		agreementView = (TextView) findViewById(R.id.tv_agreement);
		agreeBox = (CheckBox) findViewById(R.id.cb_agree);
		agreeBox.setOnCheckedChangeListener(new PicApplyCheckListener(this));
		agreementView.setOnClickListener(new AgreementClickListener4(this));

		// Price taps, gender changes and submit taps each go to their own listener, built with
		// this activity.
		priceView.setOnClickListener(new PopupClickListener(this));
		genderGroup.setOnCheckedChangeListener(new PermitRadioListener(this));

		submitButton.setOnClickListener(new SubmitClickListener2(this));
	}

	/**
	 * The static accessors take the activity as an argument and read or replace its private fields
	 * directly.
	 */
	public static List<Map<String, Object>> getItems(PicApplyActivity activity) {
		return activity.items;
	}

	public static List setItems(PicApplyActivity activity, List items) {
		return activity.items = items;
	}

	/** A few accessory setters and getters */
	public static Map setParams(PicApplyActivity activity, Map params) {
		return activity.params = params;
	}

	public static Map getParams(PicApplyActivity activity) {
		return activity.params;
	}

	public static Handler getHandler(PicApplyActivity activity) {
		return activity.handler;
	}

	public static Button getSubmitButton(PicApplyActivity activity) {
		return activity.submitButton;
	}

	public static FeeOptionPopup getHelper(PicApplyActivity activity) {
		return activity.helper;
	}

	public static EditText getNameInput(PicApplyActivity activity) {
		return activity.nameInput;
	}

	public static EditText getPhoneInput(PicApplyActivity activity) {
		return activity.phoneInput;
	}

	public static EditText getAgeInput(PicApplyActivity activity) {
		return activity.ageInput;
	}

	public static EditText getDescriptionInput(PicApplyActivity activity) {
		return activity.descriptionInput;
	}

	public static TextView getTitleView(PicApplyActivity activity) {
		return activity.titleView;
	}
}
