/*
 * Booking form for an in-person consultation with one doctor. onCreate requires intent extras
 * holding "id", stores it as doctorId and starts ReservationLoadThread. It then binds the form
 * views and attaches a listener object to the agreement box, date field, area field, gender group
 * and submit button. The handler, thread and listeners all receive this activity. The public
 * static accessors that take the activity as self give outside code read and write access to its
 * private fields, such as the time slots, the chosen time and the form data map.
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

import unnamed.ReservationHandler;
import unnamed.ReservationLoadThread;
import unnamed.ReservationCheckListener;
import unnamed.AgreementClickListener2;
import unnamed.PlaceSelectClickListener;
import unnamed.CaseViewedCheckListener;
import unnamed.ReservationSubmitClickListener;
import unnamed.PlacePopupWindow;
import unnamed.ToolbarUtils;

/**
 * 添加问诊预约页面(预约)
 */
public class AddReservationActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private Handler workHandler=null;

	private TextView timeView; // 时间选择框
	private TextView areaView; // 地区选择框
	private EditText nameInput; // 姓名输入框
	@SuppressWarnings("unused")
	private EditText phoneInput; // 手机号输入框
	private EditText ageInput; // 年龄输入框
	private EditText remarkInput; // 备注输入框

	private RadioGroup genderGroup; // 性别单选按钮组
	private RadioButton maleButton; // 男
	private RadioButton femaleButton; // 女
	private Button submitButton; // 提交按钮
	TextView dateView;
	/**
	 * The area popup is built during field initialisation, so it receives the activity before
	 * onCreate has run.
	 */
	private PlacePopupWindow loader=new PlacePopupWindow(this);//地区选择弹出框
	CheckBox agreeCheckBox;
	private TextView priceView; // 价格显示框

	/**
	 * Public defaults: province starts empty and payType starts as "1". Having no accessors, they
	 * are read and changed directly.
	 */
	public String province ="";// 省
	public  String payType ="1";
	public List<String> areaNames=new ArrayList<String>();//区域选择集合

	/**
	 * Stays null until setTimeSlots runs, so readers going through getTimeSlots must handle null.
	 */
	private List<Map<String, Object>> timeSlots; // 可用时段

	private String doctorId; // 医生编号
	private String selectedTime; // 已选时间

	private final int msgSuccess = 10000;
	private final int msgFailure = 10001;

	/**
	 * Starts as an empty map. setFormData swaps the whole reference instead of merging, so code
	 * still holding the old map will not see later entries.
	 */
	private Map<String, Object> formData = new HashMap<String, Object>(); // 页面数据

	private Handler handler=new ReservationHandler(this);
	
	/**
	 * Each setter stores the value and returns it, letting a caller assign and use the result in
	 * one expression.
	 */
	@SuppressWarnings("rawtypes")
	public static String setSelectedTime(AddReservationActivity self,
			String selectedTime) {
		self.selectedTime = selectedTime;
		return self.selectedTime;
	}

	@SuppressWarnings("rawtypes")
	public static List setTimeSlots(AddReservationActivity self,
			List timeSlots) {
		self.timeSlots = timeSlots;
		return self.timeSlots;
	}

	@SuppressWarnings("rawtypes")
	public static Map getFormData(AddReservationActivity self) {
		return self.formData;
	}

	/**
	 * Accepts any raw Map and stores it without checking its key or value types.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map setFormData(AddReservationActivity self, Map map) {
		self.formData = map;
		return self.formData;
	}

	public static String getSelectedTime(AddReservationActivity self) {
		return self.selectedTime;
	}

	public static TextView getTimeView(AddReservationActivity self) {
		return self.timeView;
	}

	@SuppressWarnings("rawtypes")
	public static List<Map<String, Object>> getTimeSlots(AddReservationActivity self) {
		return self.timeSlots;
	}

	public static String getDoctorId(AddReservationActivity self) {
		return self.doctorId;
	}

	public static Handler getHandler(AddReservationActivity self) {
		return self.handler;
	}

	public static Button getSubmitButton(AddReservationActivity self) {
		return self.submitButton;
	}

	public static PlacePopupWindow getLoader(AddReservationActivity self) {
		return self.loader;
	}

	public static EditText getNameInput(AddReservationActivity self) {
		return self.nameInput;
	}

	public static EditText getAgeInput(AddReservationActivity self) {
		return self.ageInput;
	}

	public static EditText getPhoneInput(AddReservationActivity self) {
		return self.phoneInput;
	}

	public static EditText getRemarkInput(AddReservationActivity self) {
		return self.remarkInput;
	}

	public static TextView getPriceView(AddReservationActivity self) {
		return self.priceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//载入界面
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_reservation_add,"面询预约","back","");
		//设置界面样式
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 获取传入的编号，并开启加载线程
		Bundle bundle = this.getIntent().getExtras();
		// getExtras() must be non-null here, and a missing "id" key leaves doctorId null.
		doctorId = bundle.getString("id");
		// The load thread is given only the activity; the view fields below are assigned after it
		// starts.
		new ReservationLoadThread(AddReservationActivity.this).start();

		timeView = (TextView)findViewById(R.id.reservation_add_date);
		areaView = (TextView)findViewById(R.id.reservation_add_area);
		priceView = (TextView)findViewById(R.id.tv_dotor_price);
		nameInput = (EditText)findViewById(R.id.reservation_add_name);
		phoneInput = (EditText)findViewById(R.id.reservation_add_phone);
		ageInput = (EditText)findViewById(R.id.reservation_add_age);
		remarkInput = (EditText)findViewById(R.id.reservation_cue_case_remark);


		submitButton = (Button) findViewById(R.id.button_commit);
		genderGroup = (RadioGroup)findViewById(R.id.reservation_add_gender);
		maleButton = (RadioButton)findViewById(R.id.reservation_gender_male);
		femaleButton = (RadioButton)findViewById(R.id.reservation_gender_female);
		dateView=(TextView)findViewById(R.id.drugsTaken);
		agreeCheckBox=(CheckBox)findViewById(R.id.reservation_notice_checkbox);
		//按钮事件监听
		agreeCheckBox.setOnCheckedChangeListener(new ReservationCheckListener(this));
		dateView.setOnClickListener(new AgreementClickListener2(AddReservationActivity.this));
		areaView.setOnClickListener(new PlaceSelectClickListener(this));
		genderGroup.setOnCheckedChangeListener(new CaseViewedCheckListener(this));
		submitButton.setOnClickListener(new ReservationSubmitClickListener(this));

	}

}
