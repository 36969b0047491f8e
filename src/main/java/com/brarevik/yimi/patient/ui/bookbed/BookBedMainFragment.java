/*
 * A form in which a patient applies for a hospital bed. The hospital and department come from the
 * fragment arguments, and a background thread loads that department's data. The fragment then
 * shows the department name, deposit notice and optional extra checkboxes, checks the entered
 * fields and sends the application through another thread. The form state (selected department id,
 * gender and room-type indexes, name lists) lives in fields. Static accessors at the end expose
 * these fields and several private methods to the handler, listeners and threads, which are all
 * built with a reference to this fragment. onCreateView must run before any method that touches
 * the views, since it binds them all.
 */
package com.brarevik.yimi.patient.ui.bookbed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.PublicParams;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookBedMainHandler;
import unnamed.BookBedCheckedChangeListener;
import unnamed.AgreementClickListener;
import unnamed.DepartmentBriefThread;
import unnamed.DepartmentsAllThread;
import unnamed.BedApplySaveThread2;
import unnamed.SmsCodeThread;
import unnamed.InputWatcher;
import unnamed.BookBedMainListPopup;
import unnamed.BookBedMainArrayPopup;
import unnamed.DateUtil;
import unnamed.ValidateUtil;
import unnamed.AppUtil;
import unnamed.DatePickerLauncher;

/**
 * The ValidFragment lint check flags the map-taking constructor. When the system recreates a
 * fragment it calls the no-argument one, so onActivityCreated re-reads the same keys from the
 * arguments bundle.
 */
@SuppressLint("ValidFragment")
public class BookBedMainFragment extends Fragment implements OnClickListener
{
	private TextView depositTip;
	private LinearLayout paramLayout1;
	private TextView paramText1;
	private CheckBox paramCheck1;
	private LinearLayout paramLayout2;
	private TextView paramText2;
	private CheckBox paramCheck2;
	private LinearLayout paramLayout3;
	private TextView paramText3;
	private CheckBox paramCheck3;
	private LinearLayout paramLayout4;
	private TextView paramText4;
	private CheckBox paramCheck4;
	private LinearLayout paramLayout5;
	private TextView paramText5;
	private CheckBox paramCheck5;
	private EditText verifyCodeInput;
	private Button verifyCodeButton;
	private String phoneNumber;
	private EditText conditionInput;
	private TextView departmentText;
	private TextView levelTwoText;
	private TextView levelThreeText;
	private TextView roomTypeText;
	private TextView genderText;
	private TextView infoText;
	private TextView inDateText;
	private TextView labelText;
	private TextView outDateText;
	private EditText nameInput;
	private EditText ageInput;
	private EditText idNumberInput;
	private EditText reasonInput;
	private EditText phoneInput;
	private EditText backupContactInput;
	private EditText notesInput;
	private CheckBox agreeCheckBox;
	private Button submitButton;
	private Button queryButton;
	/**
	 * Shows the department names list when the level-one field is clicked; it holds this fragment
	 * so the chosen entry can be written back.
	 */
	private BookBedMainListPopup deptListPicker = new BookBedMainListPopup(this);
	/**
	 * Names offered by the level-one picker; while empty, clicking the field does nothing.
	 */
	private List<String> deptNames = new ArrayList<String>();
	private String deptLevelName = "";
	private String hosName = "";
	private String hosId = "";
	private String levelCode = "";
	public String deptName = "";
	public String initialDeptId = "";
	public String allLevelName = "";
	/**
	 * Department id that gets submitted; empty means no department yet, and both form checks treat
	 * that as incomplete.
	 */
	public String selectedDeptId = "";
	private String selectedSubDeptId = "";
	private String levelId = "";
	private String pendingText = "";
	private OnClickListener outsideClickListener;
	/**
	 * One popup serves both the room-type and the gender option arrays, so it gets the array to
	 * show on each call.
	 */
	private BookBedMainArrayPopup optionPicker = new BookBedMainArrayPopup(this);
	/**
	 * The chosen index, not the text, is what submitBooking sends as bedApply.applyRoomType, e.g.
	 * "单人间" goes out as "1".
	 */
	private String[] roomTypeOptions = new String[] { "不限", "单人间", "非单人间", "双人双人间" };
	private String selectedRoomType = "";
	private int roomTypeIndex;
	/**
	 * The chosen index plus 52 is sent as userSEX: 52 男, 53 女, the sex codes of bedApply/save.
	 */
	private String[] genderOptions = new String[] { "男", "女" };
	/**
	 * -1 means no gender chosen; resetForm sets it and setGenderIndex replaces it. submitBooking
	 * sends the bare index, so "女" goes out as "1".
	 */
	private int genderIndex;
	private Map<String, Object> bookingParams = new HashMap<String, Object>();
	private List<Map<String, Object>> deptItems = new ArrayList<Map<String, Object>>();
	private Map<String, Object> selectedDept = null;
	private final int requestCodeDept = 10000;
	private final int requestCodeBed = 10001;
	private final int requestCodeExtra = 10002;
	private final int requestCodeVerify = 10003;
	private final int requestCodeUpload = 10006;
	/**
	 * Built at field initialisation with this fragment, so it exists before onCreateView and the
	 * worker threads can post to it at any time.
	 */
	private Handler uiHandler = new BookBedMainHandler(this);
	/**
	 * A single watcher instance is attached to ten fields, so any edit in any of them reaches the
	 * same object.
	 */
	private TextWatcher inputWatcher = new InputWatcher(this);

	public BookBedMainFragment()
	{

	}
	
	/**
	 * Copies four map entries into fields; onActivityCreated later overwrites them from the
	 * arguments bundle. A missing key yields null here rather than "".
	 */
	public BookBedMainFragment(Map<String, String> params)
	{
		deptName = params.get("deptName");
		initialDeptId = params.get("departmentID");
		hosId = params.get("hospitalID");
		hosName = params.get("hosName");
	}

	public void setOutsideClickListener(OnClickListener listener)
	{
		outsideClickListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_book_bed_main, parent, false);
		depositTip = (TextView) view.findViewById(R.id.deposit_tip);
		departmentText = (TextView) view.findViewById(R.id.level_one);
		levelTwoText = (TextView) view.findViewById(R.id.level_two);
		levelThreeText = (TextView) view.findViewById(R.id.level_three);
		roomTypeText = (TextView) view.findViewById(R.id.room_type);
		genderText = (TextView) view.findViewById(R.id.gender);
		infoText = (TextView) view.findViewById(R.id.info);
		inDateText = (TextView) view.findViewById(R.id.indate);
		labelText = (TextView) view.findViewById(R.id.label1);
		outDateText = (TextView) view.findViewById(R.id.outdate);
		nameInput = (EditText) view.findViewById(R.id.name);
		ageInput = (EditText) view.findViewById(R.id.age);
		idNumberInput = (EditText) view.findViewById(R.id.id_number);
		reasonInput = (EditText) view.findViewById(R.id.reason);
		phoneInput = (EditText) view.findViewById(R.id.phone);
		backupContactInput = (EditText) view.findViewById(R.id.backup_contact);
		conditionInput = (EditText) view.findViewById(R.id.condition);
		notesInput = (EditText) view.findViewById(R.id.notes);
		verifyCodeInput = (EditText) view.findViewById(R.id.verify_code);
		verifyCodeButton = (Button) view.findViewById(R.id.peifriend_send_plus_btn);
		submitButton = (Button) view.findViewById(R.id.submit);
		paramLayout1 = (LinearLayout) view.findViewById(R.id.param_layout1);
		paramText1 = (TextView) view.findViewById(R.id.param_text1);
		paramCheck1 = (CheckBox) view.findViewById(R.id.param_check1);
		paramLayout2 = (LinearLayout) view.findViewById(R.id.param_layout2);
		paramText2 = (TextView) view.findViewById(R.id.param_text2);
		paramCheck2 = (CheckBox) view.findViewById(R.id.param_check2);
		paramLayout3 = (LinearLayout) view.findViewById(R.id.param_layout3);
		paramText3 = (TextView) view.findViewById(R.id.param_text3);
		paramCheck3 = (CheckBox) view.findViewById(R.id.param_check3);
		paramLayout4 = (LinearLayout) view.findViewById(R.id.param_layout4);
		paramText4 = (TextView) view.findViewById(R.id.param_text4);
		paramCheck4 = (CheckBox) view.findViewById(R.id.param_check4);
		paramLayout5 = (LinearLayout) view.findViewById(R.id.param_layout5);
		paramText5 = (TextView) view.findViewById(R.id.param_text5);
		paramCheck5 = (CheckBox) view.findViewById(R.id.param_check5);
		agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree);
		// The agreement checkbox is part of isFormComplete, so its listener gets the fragment to
		// react to changes.
		agreeCheckBox.setOnCheckedChangeListener(new BookBedCheckedChangeListener(this));
		queryButton = (Button) view.findViewById(R.id.query);
		queryButton.setOnClickListener(new AgreementClickListener(this));
		// Level two, level three, info, label1 and outdate also route here. onClick has no case
		// for them, so they fall through to outsideClickListener.
		departmentText.setOnClickListener(this);
		levelTwoText.setOnClickListener(this);
		levelThreeText.setOnClickListener(this);
		roomTypeText.setOnClickListener(this);
		genderText.setOnClickListener(this);
		infoText.setOnClickListener(this);
		inDateText.setOnClickListener(this);
		labelText.setOnClickListener(this);
		outDateText.setOnClickListener(this);
		verifyCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Watchers are attached before resetForm runs, so the text resets below already fire
		// inputWatcher.
		departmentText.addTextChangedListener(inputWatcher);
		verifyCodeInput.addTextChangedListener(inputWatcher);
		nameInput.addTextChangedListener(inputWatcher);
		ageInput.addTextChangedListener(inputWatcher);
		idNumberInput.addTextChangedListener(inputWatcher);
		phoneInput.addTextChangedListener(inputWatcher);
		conditionInput.addTextChangedListener(inputWatcher);
		inDateText.addTextChangedListener(inputWatcher);
		genderText.addTextChangedListener(inputWatcher);
		roomTypeText.addTextChangedListener(inputWatcher);
		// Puts every field into its start state before the view is returned.
		resetForm();
		return view;
	}
	
	/**
	 * Clears the selection ids and all input text, hides the deposit notice and the five extra
	 * rows and unticks their boxes. roomTypeIndex briefly takes -1 and then ends at 0, so the room
	 * type defaults to the first option and never blocks the form after a reset. genderIndex stays
	 * -1 until chosen. The agreement box starts ticked.
	 */
	private void resetForm()
	{
		allLevelName = "";
		selectedDeptId = "";
		genderIndex = -1;
		roomTypeIndex = -1;
		departmentText.setText("选择科室");
		roomTypeIndex = 0;
		selectedRoomType = roomTypeOptions[0];
		roomTypeText.setText(selectedRoomType);
		nameInput.setText("");
		genderText.setText("");
		ageInput.setText("");
		idNumberInput.setText("");
		inDateText.setText("");
		phoneInput.setText("");
		backupContactInput.setText("");
		conditionInput.setText("");
		verifyCodeInput.setText("");
		notesInput.setText("");
		verifyCodeButton.setEnabled(true);
		depositTip.setVisibility(View.GONE);
		paramLayout1.setVisibility(View.GONE);
		paramLayout2.setVisibility(View.GONE);
		paramLayout3.setVisibility(View.GONE);
		paramLayout4.setVisibility(View.GONE);
		paramLayout5.setVisibility(View.GONE);
		paramCheck1.setChecked(false);
		paramCheck2.setChecked(false);
		paramCheck3.setChecked(false);
		paramCheck4.setChecked(false);
		paramCheck5.setChecked(false);
		agreeCheckBox.setChecked(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments() must return a bundle; with no arguments the next line throws a
		// NullPointerException. Missing keys fall back to "".
		Bundle bundle = getArguments();
		hosName = bundle.getString("hosName", "");
		hosId = bundle.getString("hospitalID", "");
		deptName = bundle.getString("deptName", "");
		initialDeptId = bundle.getString("departmentID", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("departmentID", initialDeptId);
		// Starts the asynchronous department load keyed only by departmentID.
		loadBedsForDept(params);
		// Runs right after the thread is started, not after it finishes.
		deptNames.clear();
	}
	
	/**
	 * Each call starts a new thread; nothing here prevents two loads from running at once.
	 */
	private void loadBedsForDept(Map<String, String> params)
	{
		new DepartmentBriefThread(this, params).start();
	}
	
	private void loadBedDetail(Map<String, String> params)
	{
		new DepartmentsAllThread(this, params).start();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.level_one:
				// With no names loaded yet the click is ignored instead of opening an empty list.
				if (deptNames.size() > 0)
				{
					deptListPicker.show(view, deptNames);
				}
				break;
			case R.id.room_type:
				optionPicker.show(view, roomTypeOptions);
				break;
			case R.id.gender:
				optionPicker.show(view, genderOptions);
				break;
			case R.id.indate:
				// The date picker is handed the clicked TextView, so the chosen date is written
				// straight into inDateText, which the watcher observes.
				new DatePickerLauncher(getActivity(), (TextView) view);
				break;
			case R.id.peifriend_send_plus_btn:
				requestVerifyCode();
				break;
			case R.id.submit:
				// The request is sent only when validateForm passes, even if the button was
				// enabled by isFormComplete.
				if (validateForm())
				{
					submitBooking();
				}
				break;
			// Any id without its own case goes to the listener set through
			// setOutsideClickListener; if none is set the click is dropped.
			default:
				if (outsideClickListener != null)
				{
					outsideClickListener.onClick(view);
				}
				break;
		}
	}
	
	/**
	 * Returns true only when every required field holds text, both option indexes are set and the
	 * agreement box is ticked. It checks for presence only: an age of "abc" still counts as
	 * complete here. Unlike validateForm it includes the agreement box and does not look at phone
	 * or date format.
	 */
	private boolean isFormComplete() throws Exception
	{
		String verifyCode = verifyCodeInput.getText().toString();
		String name = nameInput.getText().toString();
		String age = ageInput.getText().toString();
		String idNumber = idNumberInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String reason = conditionInput.getText().toString();
		boolean indate = !inDateText.getText().toString().isEmpty();
		return !selectedDeptId.isEmpty() && !verifyCode.isEmpty() && !name.isEmpty() && !age.isEmpty() && genderIndex != -1 && !idNumber.isEmpty() && !phone.isEmpty() && roomTypeIndex != -1 && indate && !reason.isEmpty() && agreeCheckBox.isChecked();
	}
	
	/**
	 * Checks run in a fixed order: department, room type, name, gender, age, ID number, check-in
	 * date, phone, code, condition. The first failure shows its toast and returns false, so the
	 * user sees one message at a time.
	 */
	private boolean validateForm()
	{
		boolean isAvailable = false;
		String deptId = selectedDeptId;
		if (deptId == null || deptId.isEmpty())
		{
			AppUtil.showToast(getActivity(), "请选择科室");
			return isAvailable;
		}
		if (roomTypeIndex == -1)
		{
			AppUtil.showToast(getActivity(), "请选择床位");
			return isAvailable;
		}
		if (nameInput.getText().toString().isEmpty())
		{
			AppUtil.showToast(getActivity(), "请填写姓名");
			return isAvailable;
		}
		if (genderIndex == -1)
		{
			AppUtil.showToast(getActivity(), "请选择性别");
			return isAvailable;
		}
		if (!ValidateUtil.isValidAge(ageInput.getText().toString()))
		{
			AppUtil.showToast(getActivity(), "请输入合法的年龄");
			return isAvailable;
		}
		String idnumber = idNumberInput.getText().toString();
		try
		{
			// An empty string from checkIdNumber means the number passed. Any other string is
			// shown to the user as the reason; a ParseException's message is shown the same way.
			String er = ValidateUtil.checkIdNumber(idnumber);
			if (!er.isEmpty())
			{
				AppUtil.showToast(getActivity(), er);
				return isAvailable;
			}
		}
		catch (ParseException e)
		{
			AppUtil.showToast(getActivity(), e.getMessage());
			return isAvailable;
		}
		String indate = inDateText.getText().toString();
		String nData = DateUtil.getCurrentDate();
		boolean isInDate = false;
		if (!indate.isEmpty())
		{
			try
			{
				// The date is rejected when compareDate(today, chosen) is positive and accepted
				// when it is zero or negative. An empty date, or an exception from compareDate,
				// leaves isInDate false and so is rejected too.
				isInDate = (DateUtil.compareDate(nData, indate) > 0) ? false : ((DateUtil.compareDate(nData, indate) == 0) ? true : true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (!isInDate)
		{
			AppUtil.showToast(getActivity(), "请输入合法的入住时间");
			return isAvailable;
		}
		String phone = phoneInput.getText().toString();
		if (phone.equals(""))
		{
			AppUtil.showToast(getActivity(), "请输入您的手机号码");
			return isAvailable;
		}
		if (!ValidateUtil.isValidPhone(phone))
		{
			AppUtil.showToast(getActivity(), "请输入有效的手机号码");
			return isAvailable;
		}
		String verifyCode = verifyCodeInput.getText().toString();
		// The code must be exactly six digits, e.g. "12345" or "12a456" fail.
		if (!ValidateUtil.isDigits(verifyCode, 6))
		{
			AppUtil.showToast(getActivity(), "请输入6位数字的验证码");
			return isAvailable;
		}
		String reason = conditionInput.getText().toString();
		if (reason.isEmpty())
		{
			AppUtil.showToast(getActivity(), "请输入疾病情况");
			return isAvailable;
		}
		isAvailable = true;
		return isAvailable;
	}
	
	/**
	 * Sends the form as form-style keys together with the session token from PublicParams. The
	 * five extra options go as "true"/"false" strings whether or not their rows were shown. Both
	 * option indexes are sent as decimal strings.
	 */
	private void submitBooking()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("verifyCode", verifyCodeInput.getText().toString());
		params.put("bedApply.departmentID", selectedDeptId);
		params.put("bedApply.userName", nameInput.getText().toString());
		params.put("bedApply.userAge", ageInput.getText().toString());
		params.put("bedApply.userSEX", "" + genderIndex);
		params.put("bedApply.userNumber", idNumberInput.getText().toString());
		params.put("bedApply.usualContact", phoneInput.getText().toString());
		params.put("bedApply.prepareContact", backupContactInput.getText().toString());
		params.put("bedApply.applyRoomType", "" + roomTypeIndex);
		params.put("bedApply.applyInTime", inDateText.getText().toString());
		params.put("bedApply.applyReason", conditionInput.getText().toString());
		params.put("bedApply.notes", notesInput.getText().toString());
		params.put("params1", Boolean.toString(paramCheck1.isChecked()));
		params.put("params2", Boolean.toString(paramCheck2.isChecked()));
		params.put("params3", Boolean.toString(paramCheck3.isChecked()));
		params.put("params4", Boolean.toString(paramCheck4.isChecked()));
		params.put("params5", Boolean.toString(paramCheck5.isChecked()));
		new BedApplySaveThread2(this, params).start();
	}
	
	private void requestVerifyCode()
	{
		// Stored in a field because getPhoneNumber hands this exact value to other code after the
		// request starts.
		phoneNumber = phoneInput.getText().toString();
		if (phoneNumber.equals(""))
		{
			AppUtil.showToast(getActivity(), "请输入您的手机号码");
		}
		else if (!ValidateUtil.isValidPhone(phoneNumber))
		{
			AppUtil.showToast(getActivity(), "请输入有效的手机号码");
		}
		else
		{
			// The thread gets only the fragment, not the phone number; phoneNumber was set above
			// before this start.
			new SmsCodeThread(this).start();
		}
	}

	/**
	 * Empties the level-one text and disables all three level fields; clearLevels does the same
	 * thing.
	 */
	public void disableLevels(String name)
	{
		departmentText.setText("");
		departmentText.setEnabled(false);
		levelTwoText.setEnabled(false);
		levelThreeText.setEnabled(false);
	}

	public void clearLevels(String name)
	{
		departmentText.setText("");
		departmentText.setEnabled(false);
		levelTwoText.setEnabled(false);
		levelThreeText.setEnabled(false);
	}

	/**
	 * Level one becomes clickable with empty text while levels two and three stay disabled.
	 */
	public void enableLevelOne(String name)
	{
		departmentText.setText("");
		departmentText.setEnabled(true);
		levelTwoText.setEnabled(false);
		levelThreeText.setEnabled(false);
	}

	/**
	 * Each setLevel method shows its name and enables the fields up to the next level. Level one
	 * enables level two, and levels two and three enable all three, so the user fills them in
	 * order.
	 */
	public void setLevelOne(String name)
	{
		departmentText.setText(name);
		departmentText.setEnabled(true);
		levelTwoText.setEnabled(true);
		levelThreeText.setEnabled(false);
	}

	public void setLevelTwo(String name)
	{
		levelTwoText.setText(name);
		departmentText.setEnabled(true);
		levelTwoText.setEnabled(true);
		levelThreeText.setEnabled(true);
	}

	public void setLevelThree(String name)
	{
		levelThreeText.setText(name);
		departmentText.setEnabled(true);
		levelTwoText.setEnabled(true);
		levelThreeText.setEnabled(true);
	}

	/**
	 * Collects a narrower field set than submitBooking: reason comes from reasonInput, not
	 * conditionInput, and the out-date field is included. No verify code, department, gender or
	 * room type is added. An empty name throws an Exception with an empty message instead of
	 * returning a map.
	 */
	public HashMap<String, String> buildApplyParams() throws Exception
	{
		if (!nameInput.getText().toString().equals(""))
		{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("bedApply.userName", nameInput.getText().toString());
			params.put("bedApply.userAge", ageInput.getText().toString());
			params.put("bedApply.userNumber", idNumberInput.getText().toString());
			params.put("bedApply.usualContact", phoneInput.getText().toString());
			params.put("bedApply.prepareContact", backupContactInput.getText().toString());
			params.put("bedApply.userName", nameInput.getText().toString());
			params.put("bedApply.applyReason", reasonInput.getText().toString());
			params.put("bedApply.notes", notesInput.getText().toString());
			params.put("bedApply.applyInTime", inDateText.getText().toString());
			params.put("bedApply.applyOutTime", outDateText.getText().toString());
			return params;
		}
		else
		{
			throw new Exception("");
		}
	}
	
	/**
	 * Expects the data map to hold allLevelName, departmentID, deposits and params1 to params5. A
	 * missing key makes toString() throw a NullPointerException before the form is updated
	 * further.
	 */
	private void bindBedInfo(Map<String, Object> data)
	{
		allLevelName = data.get("allLevelName").toString();
		// Sets the id that both form checks need, so loading department data counts as choosing a
		// department.
		selectedDeptId = data.get("departmentID").toString();
		departmentText.setText(allLevelName);
		// The deposit is cut, not rounded, to two decimals. E.g. "199.999" becomes 199.99, because
		// the exact binary value of 199.999 is slightly below it and ROUND_DOWN drops the rest. A
		// deposit of 0 or less leaves the notice as it was; this method never hides it.
		Double deposits = Double.valueOf(data.get("deposits").toString());
		BigDecimal bg = new BigDecimal(deposits);
		deposits = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		int compare = Double.compare(deposits, 0);
		if (compare > 0)
		{
			depositTip.setVisibility(View.VISIBLE);
			// The amount is joined as a double, so a deposit of 500 appears as "500.0".
			String infoText = "为保证有限的床位资源给真正需要的您，申请该科室床位您需要缴纳" + deposits + "元押金，在您入住成功、未申请成功或取消后将立即返还至您的账户，但在预约床位成功后您未到期入住，押金将不退还。";
			depositTip.setText(infoText);
		}
		String params1 = "" + data.get("params1").toString();
		String params2 = "" + data.get("params2").toString();
		String params3 = "" + data.get("params3").toString();
		String params4 = "" + data.get("params4").toString();
		String params5 = "" + data.get("params5").toString();
		// Each non-empty label shows its row and sets its text. An empty label leaves that row as
		// it was, and resetForm is what hides the rows again.
		if (!params1.isEmpty())
		{
			paramLayout1.setVisibility(View.VISIBLE);
			paramText1.setText(params1);
		}
		if (!params2.isEmpty())
		{
			paramLayout2.setVisibility(View.VISIBLE);
			paramText2.setText(params2);
		}
		if (!params3.isEmpty())
		{
			paramLayout3.setVisibility(View.VISIBLE);
			paramText3.setText(params3);
		}
		if (!params4.isEmpty())
		{
			paramLayout4.setVisibility(View.VISIBLE);
			paramText4.setText(params4);
		}
		if (!params5.isEmpty())
		{
			paramLayout5.setVisibility(View.VISIBLE);
			paramText5.setText(params5);
		}
		// Updates the submit button from the freshly bound state; if the check throws, the button
		// is disabled instead.
		try
		{
			if (isFormComplete())
			{
				submitButton.setEnabled(true);
			}
			else
			{
				submitButton.setEnabled(false);
			}
		}
		catch (Exception e)
		{
			submitButton.setEnabled(false);
			e.printStackTrace();
		}
	}
	
	/**
	 * Only stores the five values; nothing on screen changes and no load is started.
	 */
	public void setDeptInfo(String hosName, String deptName, String levelId, String levelCode, String deptLevelName)
	{
		this.hosName = hosName;
		this.deptName = deptName;
		this.levelId = levelId;
		this.levelCode = levelCode;
		this.deptLevelName = deptLevelName;
	}

	/**
	 * These static methods read or write the given fragment's own members directly. Lists and maps
	 * are returned as references, so callers that change them change the fragment's state.
	 */
	public static Handler getUiHandler(BookBedMainFragment fragment) {
		return fragment.uiHandler;
	}

	public static List<Map<String, Object>> getDeptItems(BookBedMainFragment fragment) {
		return fragment.deptItems;
	}

	public static void setDeptItems(BookBedMainFragment fragment, List<Map<String, Object>> deptItems) {
		fragment.deptItems = deptItems;
	}

	public static List<String> getDeptNames(BookBedMainFragment fragment) {
		return fragment.deptNames;
	}

	public static Map<String, Object> getSelectedDept(BookBedMainFragment fragment) {
		return fragment.selectedDept;
	}

	public static void setSelectedDept(BookBedMainFragment fragment, Map<String, Object> selectedDept) {
		fragment.selectedDept = selectedDept;
	}

	public static Map<String, Object> getBookingParams(BookBedMainFragment fragment) {
		return fragment.bookingParams;
	}

	public static void setBookingParams(BookBedMainFragment fragment, Map<String, Object> bookingParams) {
		fragment.bookingParams = bookingParams;
	}

	public static String getHosId(BookBedMainFragment fragment) {
		return fragment.hosId;
	}

	public static void setHosId(BookBedMainFragment fragment, String hosId) {
		fragment.hosId = hosId;
	}

	public static String getPhoneNumber(BookBedMainFragment fragment) {
		return fragment.phoneNumber;
	}

	public static Button getSubmitButton(BookBedMainFragment fragment) {
		return fragment.submitButton;
	}

	public static Button getVerifyCodeButton(BookBedMainFragment fragment) {
		return fragment.verifyCodeButton;
	}

	public static void setRoomTypeIndex(BookBedMainFragment fragment, int roomTypeIndex) {
		fragment.roomTypeIndex = roomTypeIndex;
	}

	public static void setSelectedRoomType(BookBedMainFragment fragment, String selectedRoomType) {
		fragment.selectedRoomType = selectedRoomType;
	}

	public static void setGenderIndex(BookBedMainFragment fragment, int genderIndex) {
		fragment.genderIndex = genderIndex;
	}

	/**
	 * Routes calls from outside the class into the private bindBedInfo, isFormComplete,
	 * loadBedDetail and resetForm methods of the given fragment.
	 */
	public static void bindBedInfo(BookBedMainFragment fragment, Map<String, Object> data) {
		fragment.bindBedInfo(data);
	}

	public static boolean isFormComplete(BookBedMainFragment fragment) throws Exception {
		return fragment.isFormComplete();
	}

	public static void loadBedDetail(BookBedMainFragment fragment, Map<String, String> params) {
		fragment.loadBedDetail(params);
	}

	public static void resetForm(BookBedMainFragment fragment) {
		fragment.resetForm();
	}
}
