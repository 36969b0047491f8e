/*
 * Collects a doctor's registration details. onCreate reads the "map" extra (userPhone, userEmail,
 * memberID, userID), fills and locks the phone and email fields when they are non-empty, fills the
 * gender and title spinners, and wires submit and cancel to listener classes that are given this
 * activity. Hospital and department are picked in ChooseListActivity with request codes 10003 and
 * 10004. onActivityResult stores the returned map and shows its name, and the chosen hospital's
 * hosID goes out with every later chooser launch. The static getters and setters at the end are
 * how the handler and listeners read and write the form state.
 */
package com.brarevik.yimi.patient.ui.mine.registerdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.util.CustomParcelable2;
import com.brarevik.yimi.patient.util.WebViewActivity;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.ApiClient;
import unnamed.ItemIndexSelectedListener;
import unnamed.RegisterHandler2;
import unnamed.RegisterSubmitClickListener;
import unnamed.SendCodeClickListener3;
import unnamed.ServiceTypeSelectedListener;
import unnamed.AppUtil;

/**
 * 填写个人信息、注册界面
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	// 以下是用于解析个人信息的组件
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText idCardEdit;
	private EditText addressEdit;
	private EditText hospitalEdit;
	private EditText deptEdit;
	private EditText emailEdit;
	private LinearLayout suggestionLayout;

	private Spinner genderSpinner;
	private Spinner jobSpinner;
	private Button cancelButton;
	private Button submitButton;

	/**
	 * Set only from a department chooser result; the field is null until one returns RESULT_OK.
	 */
	private HashMap<String, Object> selectedDept; // 用户选择的科室
	/**
	 * Filled from the launching intent in onCreate; it must hold userPhone, userEmail, memberID
	 * and userID.
	 */
	HashMap<String, Object> registerInfo;
	private String deptCode;
	private String jobCode;
	private String genderCode;
	private String titleCode;
	public String userToken;
	/**
	 * Updated from the chosen hospital's hosID and sent as "hosID" on each chooser launch, so a
	 * department list opened after a hospital pick carries that hospital's id.
	 */
	private String hospitalId = "";

	private List<Map<String, Object>> deptList;
	private List<Map<String, Object>> hospitalList;
	private Map<String, Object> selectedHospital;
	/**
	 * While a flag is true, tapping its field only shows the resubmit toast; other classes change
	 * the flags through setHospitalPickerBusy and setDeptPickerBusy.
	 */
	boolean isHospitalPickerBusy = false;
	boolean isDeptPickerBusy = false;

	final int msgOkCode = 10000;
	final int msgFailCode = 10001;
	final int msgRetryCode = 10002;
	/**
	 * Bound to this activity and handed out through getHandler.
	 */
	private Handler handler = new RegisterHandler2(this);

	private String userEmail = "";
	private String userPhone;
	private String memberId = "";
	private String userId = "";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This sets the content layout, so it has to run before any findViewById call below.
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_person_info, "注册", "back", "");
		// 设置软键盘弹出时的模式
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// A missing extra leaves this null and the next line throws NullPointerException.
		registerInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("map");

		// Each get(...).toString() throws NullPointerException if its key is absent or holds null.
		userPhone = registerInfo.get("userPhone").toString();// 用户的手机号
		userEmail = registerInfo.get("userEmail").toString();// 用户的邮箱
		memberId = registerInfo.get("memberID").toString();
		userId = registerInfo.get("userID").toString();

		nameEdit = (EditText) findViewById(R.id.et_person_info_name);
		phoneEdit = (EditText) findViewById(R.id.register_phone_editor);
		idCardEdit = (EditText) findViewById(R.id.register_idcard_editor);
		addressEdit = (EditText) findViewById(R.id.et_person_info_address);

		hospitalEdit = (EditText) findViewById(R.id.et_person_info_hospital);
		deptEdit = (EditText) findViewById(R.id.et_person_info_dept);
		suggestionLayout = (LinearLayout) findViewById(R.id.ll_person_info_suggestion);

		hospitalEdit.setOnClickListener(this);
		// A non-focusable EditText takes no typing, so the hospital can be filled only from the
		// chooser result; the same holds for department below.
		hospitalEdit.setFocusable(false);// 防止自动获取焦点

		deptEdit.setOnClickListener(this);
		deptEdit.setFocusable(false);

		suggestionLayout.setOnClickListener(this);

		emailEdit = (EditText) findViewById(R.id.register_email_editor);

		// userPhone comes from toString and is never null here, so in practice the field is filled
		// and locked when the phone is non-empty and left editable when it is empty; email follows
		// the same rule.
		if (userPhone == null || !userPhone.isEmpty()) {
			phoneEdit.setText(userPhone);
			phoneEdit.setEnabled(false);
		}
		if (userEmail == null || !userEmail.isEmpty()) {
			emailEdit.setText(userEmail);
			emailEdit.setEnabled(false);
		}

		// 性别
		genderSpinner = (Spinner) findViewById(R.id.spinner_gender);
		List<String> genderList = new ArrayList<String>();
		genderList.add("男");
		genderList.add("女");
		// Preset so getGenderCode has a value before the spinner listener changes it.
		genderCode="52";
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, genderList);
		genderSpinner.setAdapter(genderAdapter);
		genderSpinner.setOnItemSelectedListener(new ServiceTypeSelectedListener(this));

		// 职位
		jobSpinner = (Spinner) findViewById(R.id.spinner_job_level);
		// Labels only; a spinner position is the index in this list, so reordering it changes what
		// each position means to ItemIndexSelectedListener.
		List<String> jobList = new ArrayList<String>();
		jobList.add("主任医师");
		jobList.add("副主任医师");
		jobList.add("主治医师");
		jobList.add("住院医师");
		jobList.add("实习医师");
		jobList.add("主任护师");
		jobList.add("副主任护师");
		jobList.add("主管护师");
		jobList.add("护师");
		jobList.add("护士");
		jobList.add("主任技师");
		jobList.add("副主任技师");
		jobList.add("主任药师");
		jobList.add("副主任药师");
		jobList.add("主任检验师");
		jobList.add("副主任检验师");
		jobList.add("主管技师");
		jobList.add("其他");

		ArrayAdapter<String> jobAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, jobList);
		jobSpinner.setAdapter(jobAdapter);
		jobSpinner.setOnItemSelectedListener(new ItemIndexSelectedListener(this));

		cancelButton = (Button) findViewById(R.id.btn_person_info_cancel);
		submitButton = (Button) findViewById(R.id.btn_person_info_sure);

		// Submit and cancel behaviour lives in these listener classes, each given this activity.
		submitButton.setOnClickListener(new SendCodeClickListener3(this));// 提交注册信息
		cancelButton.setOnClickListener(new RegisterSubmitClickListener(this));// 取消操作
	}

	// 启动选择界面
	private void startChooseActivity(List<Map<String, Object>> list, int requestCode) {
		// The chooser gets requestCode and hosID in a bundle and the list wrapped in
		// CustomParcelable2 under "list"; its reply comes back to onActivityResult with the same
		// requestCode.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("requestCode", requestCode);
		bundle.putString("hosID", hospitalId);
		CustomParcelable2 parcelableList = new CustomParcelable2(list);
		intent.setClass(RegisterActivity.this, ChooseListActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("list", parcelableList);
		startActivityForResult(intent, requestCode);
	}

	// 触发事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_person_info_hospital:
			// 获取医院信息
			if (isHospitalPickerBusy) {
				AppUtil.showToast(this, this.getResources().getString(R.string.resubmiterror));
				break;
			}

			isHospitalPickerBusy = true;
			isHospitalPickerBusy = false;

			// A new empty list is made on each tap, passed to the chooser, and replaces any
			// earlier hospitalList.
			hospitalList = new ArrayList<Map<String, Object>>();
			startChooseActivity(hospitalList, 10003);
			break;

		case R.id.et_person_info_dept:
			// 获取科室信息
			if (isDeptPickerBusy) {
				AppUtil.showToast(this, this.getResources().getString(R.string.resubmiterror));
				break;
			}

			isDeptPickerBusy = true;
			isDeptPickerBusy = false;

			deptList = new ArrayList<Map<String, Object>>();
			// This launch also carries the current hospitalId through startChooseActivity.
			startChooseActivity(deptList, 10004);
			break;

		case R.id.ll_person_info_suggestion:
			// Opens a web page where the user can suggest a missing hospital or department.
			openSuggestionPage();
			break;
		}

	}
	
	// 打开页面，增加医院科室建议
	private void openSuggestionPage()
	{
		// The page address is ApiClient.baseUrl plus a fixed path, opened in WebViewActivity
		// through the "URL" and "Title" extras.
		String url = new String(ApiClient.baseUrl + "/admin/comMessage/addHospitalSuggestion");
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("Title", "增加医院科室建议");
		startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 处理ChooseList的界面返回
		if (resultCode == RESULT_OK) {
			// Only RESULT_OK results get here, so backing out of the chooser keeps the previous
			// hospital and department.
			switch (requestCode) {
			case 10003: // 得到医院信息
				// The returned map must hold hosName and hosID; for example {hosName: A, hosID: 7}
				// shows A and sends hosID 7 with the next department chooser.
				selectedHospital = (HashMap<String, Object>) data.getSerializableExtra("map");
				hospitalEdit.setText(selectedHospital.get("hosName").toString());
				hospitalId = selectedHospital.get("hosID").toString();
				break;

			case 10004: // 得到科室信息。
				// Only deptName is shown; deptCode is not taken from this map and changes only
				// through setDeptCode.
				selectedDept = (HashMap<String, Object>) data.getSerializableExtra("map");
				deptEdit.setText(selectedDept.get("deptName").toString());

				break;

			}

		}
	}

	/**
	 * Static accessors let the handler and listener classes read and write this activity's private
	 * form state.
	 */
	public static EditText getNameEdit(RegisterActivity activity) {
		return activity.nameEdit;
	}

	public static EditText getPhoneEdit(RegisterActivity activity) {
		return activity.phoneEdit;
	}

	public static EditText getIdCardEdit(RegisterActivity activity) {
		return activity.idCardEdit;
	}

	public static EditText getAddressEdit(RegisterActivity activity) {
		return activity.addressEdit;
	}

	public static EditText getEmailEdit(RegisterActivity activity) {
		return activity.emailEdit;
	}

	public static Button getSubmitButton(RegisterActivity activity) {
		return activity.submitButton;
	}

	public static Handler getHandler(RegisterActivity activity) {
		return activity.handler;
	}

	public static HashMap<String, Object> getSelectedDept(RegisterActivity activity) {
		return activity.selectedDept;
	}

	public static Map<String, Object> getSelectedHospital(RegisterActivity activity) {
		return activity.selectedHospital;
	}

	public static List<Map<String, Object>> getDeptList(RegisterActivity activity) {
		return activity.deptList;
	}

	public static List<Map<String, Object>> getHospitalList(RegisterActivity activity) {
		return activity.hospitalList;
	}

	public static String getDeptCode(RegisterActivity activity) {
		return activity.deptCode;
	}

	public static String getJobCode(RegisterActivity activity) {
		return activity.jobCode;
	}

	public static String getGenderCode(RegisterActivity activity) {
		return activity.genderCode;
	}

	public static String getTitleCode(RegisterActivity activity) {
		return activity.titleCode;
	}

	public static String getUserEmail(RegisterActivity activity) {
		return activity.userEmail;
	}

	public static String getUserPhone(RegisterActivity activity) {
		return activity.userPhone;
	}

	public static String getMemberId(RegisterActivity activity) {
		return activity.memberId;
	}

	public static String getUserId(RegisterActivity activity) {
		return activity.userId;
	}

	public static void setDeptCode(RegisterActivity activity, String value) {
		activity.deptCode = value;
	}

	public static void setJobCode(RegisterActivity activity, String value) {
		activity.jobCode = value;
	}

	public static void setGenderCode(RegisterActivity activity, String value) {
		activity.genderCode = value;
	}

	public static void setTitleCode(RegisterActivity activity, String value) {
		activity.titleCode = value;
	}

	public static void setUserEmail(RegisterActivity activity, String value) {
		activity.userEmail = value;
	}

	public static void setUserPhone(RegisterActivity activity, String value) {
		activity.userPhone = value;
	}

	public static void setDeptList(RegisterActivity activity, List<Map<String, Object>> value) {
		activity.deptList = value;
	}

	public static void setHospitalList(RegisterActivity activity, List<Map<String, Object>> value) {
		activity.hospitalList = value;
	}

	public static void setDeptPickerBusy(RegisterActivity activity, boolean value) {
		activity.isDeptPickerBusy = value;
	}

	public static void setHospitalPickerBusy(RegisterActivity activity, boolean value) {
		activity.isHospitalPickerBusy = value;
	}

	/**
	 * Lets other classes launch the chooser with their own list and request code.
	 */
	public static void openChooser(RegisterActivity activity, List<Map<String, Object>> list, int requestCode) {
		activity.startChooseActivity(list, requestCode);
	}
}
