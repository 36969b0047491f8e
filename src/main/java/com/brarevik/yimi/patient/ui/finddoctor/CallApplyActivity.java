/*
 * Application form for a phone consultation. onCreate requires extras with "id", stores it as
 * consultId and starts CallApplyThread. It then binds the form and attaches listeners to the
 * agreement box, agreement text, area, date and time pickers, type group and submit button. Picker
 * state lives in areas, times, slots, rows, options and selectedIndex. The public static accessors
 * that take the activity as self expose these and the views to outside classes built with this
 * activity.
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

import unnamed.CallApplyHandler;
import unnamed.CallApplyThread;
import unnamed.ConfirmCheckListener;
import unnamed.AgreementOpenListener;
import unnamed.ListPopupListener;
import unnamed.FeePopupListener;
import unnamed.PrefListPopupListener;
import unnamed.PermitCheckListener;
import unnamed.SubmitClickListener;
import unnamed.DropDownPopup;
import unnamed.ToolbarUtils;

/**
 * 电话咨询申请 (电话咨询时间)
 */
public class CallApplyActivity extends BaseActivity {
	private TextView areaView; //区域选择显示框
	private TextView dateView; //日期选择显示框
	private TextView timeView; //时间选择弹出框
	private EditText nameInput; //咨询人姓名
	private EditText phoneInput; //电话号码
	private EditText ageInput; //年龄输入框
	private EditText remarkInput; //备注输入框
	private EditText cityInput; //市
	private Button submitButton; //提交按钮
	private RadioGroup typeGroup;//类型选择RadioGroup
	private RadioButton phoneRadio; //电话
	private RadioButton videoRadio;
	CheckBox agreeCheckBox;
	TextView submitView;
	private TextView priceView; // 费用显示框
	/**
	 * rows starts null until setRows runs, unlike areas, times and slots, which start as empty
	 * lists.
	 */
	private List<Map<String, Object>> rows; //数据源

	public String allowText ="允许"; //允许显示类型
	/**
	 * The popup is constructed during field initialisation, before onCreate, with the activity as
	 * its argument.
	 */
	private DropDownPopup loader=new DropDownPopup(this);//选择窗口

	/**
	 * There is no setter for options. Code holding the list returned by getOptions shares this
	 * same instance, so changes made through it show up here.
	 */
	private List<String> options=new ArrayList<String>();//选项
	public String name;
	public String phone;

	public String consultId; //咨询编号

	/**
	 * Starts empty; setFormData replaces the reference rather than merging entries.
	 */
	private Map<String, Object> formData = new HashMap<String, Object>();


	private List<String> areas=new ArrayList<String>();
	private List<String> times=new ArrayList<String>();
	private List<Map<String, Object>> slots =new ArrayList<Map<String, Object>>();
	/**
	 * Starts at 0; setSelectedIndex stores the new value and returns it.
	 */
	private int selectedIndex =0;
	/**
	 * Setters store the given list without copying it and return it; storing null makes the
	 * matching getter return null.
	 */
	public static List  setSlots(CallApplyActivity self,List slots) {
		self.slots = slots;
		return self.slots;
	}
	public static int setSelectedIndex(CallApplyActivity self, int selectedIndex) {
		self.selectedIndex = selectedIndex;
		return self.selectedIndex;
	}

	@SuppressWarnings("rawtypes")
	public static List<Map<String, Object>> getSlots(CallApplyActivity self) {
		return self.slots;
	}

	/**
	 * setAreas, setRows and setTimes return the assignment expression, which is the list just
	 * stored.
	 */
	public static List  setAreas(CallApplyActivity self,List areas) {
		return self.areas = areas;

	}

	@SuppressWarnings("rawtypes")
	public static List getAreas(CallApplyActivity self) {
		return self.areas;
	}

	public static List  setRows(CallApplyActivity self,List rows) {
		return self.rows = rows;

	}

	@SuppressWarnings("rawtypes")
	public static List<Map<String, Object>> getRows(CallApplyActivity self) {
		return self.rows;
	}

	public static List  setTimes(CallApplyActivity self,List times) {
		return self.times = times;

	}
	@SuppressWarnings("rawtypes")
	public static List getOptions(CallApplyActivity self) {
		return self.options;
	}
	@SuppressWarnings("rawtypes")
	public static Map getFormData(CallApplyActivity self) {
		return self.formData;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map setFormData(CallApplyActivity self,Map map) {
		self.formData = map;
		return self.formData;
	}

	private final int msgSuccess = 10000;
	private final int msgFailure = 10001;

	private Handler handler = new CallApplyHandler(this);

	public static Handler getHandler(CallApplyActivity self) {
		return self.handler;
	}
	public static Button getSubmitButton(CallApplyActivity self) {
		return self.submitButton;
	}
	public static DropDownPopup getLoader(CallApplyActivity self) {
		return self.loader;
	}
	public static int getSelectedIndex(CallApplyActivity self) {
		return self.selectedIndex;
	}


	/**
	 * getTimes returns a raw List, while getSlots and getRows are typed as List<Map<String,
	 * Object>>.
	 */
	public static List getTimes(CallApplyActivity self) {
		return self.times;
	}

	public static TextView getAreaView (CallApplyActivity self) {
		return self.areaView;
	}

	public static TextView getDateView(CallApplyActivity self) {
		return self.dateView;
	}


	public static EditText getCityInput(CallApplyActivity self) {
		return self.cityInput;
	}

	public static EditText getNameInput(CallApplyActivity self) {
		return self.nameInput;
	}
	public static EditText getPhoneInput(CallApplyActivity self) {
		return self.phoneInput;
	}

	public static EditText getAgeInput(CallApplyActivity self) {
		return self.ageInput;
	}

	public static EditText getRemarkInput(CallApplyActivity self) {
		return self.remarkInput;
	}

	public static TextView getPriceView(CallApplyActivity self) {
		return self.priceView;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_callconsult_apply,"电话咨询","back","");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Bundle bundle = this.getIntent().getExtras();
		// getExtras() must be non-null, and a missing "id" leaves consultId null.
		consultId = bundle.getString("id");

		// The load thread receives only the activity and starts before the views below are found.
		new CallApplyThread(this).start();

		priceView = (TextView) findViewById(R.id.tv_dotor_price);
		timeView = (TextView) findViewById(R.id.callphone_apply_time);
		areaView = (TextView) findViewById(R.id.callphone_apply_area);
		dateView = (TextView) findViewById(R.id.tv_study_prep);
		nameInput = (EditText) findViewById(R.id.callphone_apply_name);
		phoneInput = (EditText) findViewById(R.id.callphone_apply_phone);
		ageInput = (EditText) findViewById(R.id.callphone_apply_age);
		remarkInput = (EditText) findViewById(R.id.notes);
		cityInput = (EditText) findViewById(R.id.callphone_apply_city);
		submitButton = (Button) findViewById(R.id.button_commit);
		typeGroup = (RadioGroup) findViewById(R.id.callphone_apply_type);
		phoneRadio = (RadioButton) findViewById(R.id.callphone_type_phone);
		videoRadio = (RadioButton) findViewById(R.id.callphone_type_video);
		// submitView is a TextView, not the submit button; it gets AgreementOpenListener, while
		// submitButton gets SubmitClickListener.
		submitView = (TextView) findViewById(R.id.callphone_notice_check);
		agreeCheckBox = (CheckBox) findViewById(R.id.checkAgree);
		//按钮事件监听
		agreeCheckBox.setOnCheckedChangeListener(new ConfirmCheckListener(this));
		submitView.setOnClickListener(new AgreementOpenListener(this));
		areaView.setOnClickListener(new ListPopupListener(this));
		dateView.setOnClickListener(new FeePopupListener(this));
		timeView.setOnClickListener(new PrefListPopupListener(this));
		// PermitCheckListener handles the choice between the phone and video radio buttons;
		// neither button is read anywhere else in this class.
		typeGroup.setOnCheckedChangeListener(new PermitCheckListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}


}
