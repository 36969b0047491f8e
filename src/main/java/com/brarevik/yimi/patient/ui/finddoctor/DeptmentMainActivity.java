/*
 * Builds the department home screen. onCreate reads the "departmentID" extra and starts loader
 * threads for department details, hospital data and department news. It stacks three fragments in
 * the tab content area, shows only the introduction, and wires a three-tab TabHost to
 * DeptmentTabChangeListener. Helper classes given the activity reach its private state through the
 * static getters and setters. Bed booking follows a fixed path: an info-row click sets requestType
 * and opens a list, onItemClick applies the pick for that type, and the bed-apply button sends the
 * gathered choices to BookBedActivity.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtil;
import unnamed.BlankTabContentFactory;
import unnamed.DeptDataType;
import unnamed.DeptEcardClickListener;
import unnamed.DeptSubListThread;
import unnamed.DeptTopListThread;
import unnamed.DeptmentBackClickListener;
import unnamed.DeptmentDynamicLoadThread;
import unnamed.DeptmentInfoLoadThread;
import unnamed.DeptmentMainHandler;
import unnamed.DeptmentTabChangeListener;
import unnamed.DoctorSearchLoadThread;

/**
 * 科室首页Activity
 */
public class DeptmentMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	// 头部标题栏
	RelativeLayout titleBar;

	// 科室基本信息
	private String departmentId = "";
	/**
	 * Department details, stored from outside through setDeptInfo and null until then; the
	 * bed-apply button does nothing while this or hospitalInfo is still null.
	 */
	private Map<String, Object> deptInfo;
	/**
	 * Hospital details, stored through setHospitalInfo; its hosID and hosName are passed on when a
	 * bed is booked.
	 */
	private Map<String, Object> hospitalInfo;
	private ImageView deptImage;
	private TextView titleText;
	private TextView subtitleText;

	// 科室基本信息Fragment
	private DepartmentBaseInfoFragment baseInfoFragment;
	// 医生列表Fragment
	private DoctorListFragment doctorListFragment;
	// 科室动态Fragment
	private DepartmentDynamicFragment dynamicFragment;
	// 当前所使用的Fragment
	private Fragment currentFragment;
	// 事务管理器
	private FragmentTransaction fragmentTransaction;

	// 科室动态列表
	private List<Map<String, Object>> dataList;
	// 住院区类型列表
	private List<Map<String, Object>> inpatientAreaList;
	/**
	 * One list fragment serves all three pickers; its clicks come back to onItemClick, which tells
	 * them apart by requestType.
	 */
	public ChoiceListFragment choiceFragment;

	// 当前所选择的住院科室
	private Map<String, Object> selectedArea;
	// 当前所选择的住院科室ID
	private String areaDepartmentId = "";

	// 治疗组列表Map
	private List<Map<String, Object>> treatmentGroupList;
	// 病房类型数组
	private List<String> roomTypeNames = new ArrayList<String>();

	/**
	 * Starts empty and is emptied again whenever a new inpatient area is picked.
	 */
	private String treatmentGroupName = "";
	/**
	 * Changes only when an inpatient area is picked, not when a treatment group is.
	 */
	private String treatmentGroupParentName = "";
	// 所选择的治疗组ID
	private String treatmentGroupId = "";
	// 所选择的病房类型索引
	private int roomTypeIndex;

	// 数据类型
	DeptDataType requestType;
	// 页号
	public int currentPage = 1;
	// 列表数据列表
	private List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature above must be requested before this call, because Android refuses
		// window feature requests once content has been set.
		setContentView(R.layout.activity_deptment_main);

		// 设置标题栏
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		TextView title = (TextView) titleBar.findViewById(R.id.title_context_tv);
		title.setText("科室主页");

		// 后退按钮
		ImageButton backBtn = (ImageButton) titleBar.findViewById(R.id.back_btn);
		backBtn.setImageResource(R.drawable.back_arrow);
		// 电子就诊按钮
		ImageButton ecard = (ImageButton) titleBar.findViewById(R.id.ecard);

		backBtn.setOnClickListener(new DeptmentBackClickListener(this));
		ecard.setBackgroundResource(R.drawable.ecard);
		ecard.setOnClickListener(new DeptEcardClickListener(this));

		// 获得传入的参数
		departmentId = getIntent().getExtras().getString("departmentID");

		// 病房类型数组
		roomTypeNames.add("不限");
		// A room type's index in this list is what is sent as RoomType: 0 for 不限, then 1, 2 and 3
		// in the order added, so the order must stay fixed.
		roomTypeNames.add("单人间");
		roomTypeNames.add("非单人间");
		roomTypeNames.add("双人双人间");

		// 加载详细数据
		loadDeptDetail();
		// Each loader runs on its own thread and they run side by side, so nothing here relies on
		// the order in which their results come back.
		loadHospitalInfo();
		loadDeptDynamics();

		deptImage = (ImageView) findViewById(R.id.dept_image);
		titleText = (TextView) findViewById(R.id.dept_title);
		subtitleText = (TextView) findViewById(R.id.dept_subtitle);

		// 初始化Fragment
		baseInfoFragment = new DepartmentBaseInfoFragment();
		doctorListFragment = new DoctorListFragment();
		dynamicFragment = new DepartmentDynamicFragment();

		// Matches the one fragment the transaction below leaves visible.
		currentFragment = baseInfoFragment;
		
		baseInfoFragment.setClickListener(this);
		dynamicFragment.setClickListener(this);

		// 需要在activity中进行Fragment操作
		fragmentTransaction = getFragmentManager().beginTransaction();
		// All three fragments go into the same container now, with two hidden, so tab changes can
		// show and hide them instead of building them again.
		fragmentTransaction.add(android.R.id.tabcontent, baseInfoFragment);
		fragmentTransaction.add(android.R.id.tabcontent, doctorListFragment);
		fragmentTransaction.hide(doctorListFragment);
		fragmentTransaction.add(android.R.id.tabcontent, dynamicFragment);
		fragmentTransaction.hide(dynamicFragment);
		fragmentTransaction.commit();

		// 初始化选择Fragment
		choiceFragment = new ChoiceListFragment();
		// Picks made in the shared list are delivered to this activity's onItemClick.
		choiceFragment.setItemClickListener(this);

		// 初始化选项卡
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		// setup must run before addTab when the TabHost is found by id rather than supplied by a
		// TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("科室简介").setContent(new BlankTabContentFactory(this)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("医生列表").setContent(new BlankTabContentFactory(this)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("科室动态").setContent(new BlankTabContentFactory(this)));

		tabHost.setOnTabChangedListener(new DeptmentTabChangeListener(this));
	}

	/**
	 * 加载基本信息
	 */
	private void loadDeptDetail() {
		DeptmentInfoLoadThread thread = new DeptmentInfoLoadThread(this);
		thread.start();
	}

	/**
	 * 加载医院信息
	 */
	private void loadHospitalInfo() {
		DoctorSearchLoadThread thread = new DoctorSearchLoadThread(this);
		thread.start();
	}

	/**
	 * 加载科室动态
	 */
	private void loadDeptDynamics() {
		DeptmentDynamicLoadThread thread = new DeptmentDynamicLoadThread(this);
		thread.start();
	}

	/**
	 * 加载住院区
	 */
	private void loadInpatientAreas() {
		// Started only from the first-info click, after requestType has been set.
		DeptTopListThread thread = new DeptTopListThread(this);
		thread.start();
	}

	/**
	 * 加载科室治疗组
	 */
	private void loadTreatmentGroups() {
		// Started only from the second-info click, after requestType has been set.
		DeptSubListThread thread = new DeptSubListThread(this);
		thread.start();
	}

	/**
	 * A field initializer runs at construction, so the handler exists before onCreate starts any
	 * loader; helpers reach it through getHandler.
	 */
	private Handler handler = new DeptmentMainHandler(this);

	private final int MSG_DEPT_INFO = 10000;
	private final int MSG_HOSPITAL_INFO = 10001;
	private final int MSG_DOCTOR_LIST = 10002;
	private final int MSG_DYNAMIC = 10003;
	private final int MSG_INPATIENT_AREAS = 10004;
	private final int MSG_TREATMENT_GROUPS = 10005;
	private final int MSG_ROOM_TYPES = 10006;
	private final int MSG_ERROR = 10007;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.introduction_row:
			bundle.putString("titlename", "科室简介");
			bundle.putString("text", deptInfo.get("deptIntroduction").toString());
			intent.putExtras(bundle);
			intent.setClass(this, MyTextActivity.class);
			this.startActivity(intent);
			break;

		case R.id.frist_info:
			// requestType is set before loading so that onItemClick reads a later pick as an
			// inpatient area.
			requestType = DeptDataType.GET_INPATIENT_AREA;
			loadInpatientAreas();
			break;

		case R.id.second_info:
			requestType = DeptDataType.GET_TREATMENT_GROUP;
			loadTreatmentGroups();
			break;

		case R.id.third_info:
			requestType = DeptDataType.GET_ROOM_TYPE;
			// The room types are held locally, so the list is shown at once with the current
			// third-row text as the selection. It is pushed on the back stack so that back or a
			// pick removes it.
			choiceFragment.setItemsWithSelection(roomTypeNames, baseInfoFragment.getThirdInfo());
			fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.inner_frame, choiceFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			break;

		case R.id.bed_apply_button:
			if (deptInfo != null && hospitalInfo != null) {
				// Only the exact string "false" blocks booking and shows a toast; any other value
				// lets booking go ahead.
				if (deptInfo.get("isOpenBedApply").toString().equals("false")) {
					AppUtil.showToast(this, "该科室未开通约床功能");
					break;
				}

				// Choices never made go out as their starting values: empty strings for area and
				// group, and index 0, which is 不限 in roomTypeNames.
				bundle.putString("departmentID", departmentId);
				bundle.putString("deptName", deptInfo.get("deptName").toString());
				bundle.putString("hospitalID", hospitalInfo.get("hosID").toString());
				bundle.putString("hosName", hospitalInfo.get("hosName").toString());
				bundle.putString("treatmentgroupID", treatmentGroupId);
				// As set in onItemClick, treatmentGroupName holds the group's name and
				// treatmentGroupParentName holds the area's name.
				bundle.putString("treatmentgroup_parentsID", areaDepartmentId);// 所属科室
				bundle.putString("treatmentgroupName", treatmentGroupName);
				bundle.putString("treatmentgroup_parentsName", treatmentGroupParentName);
				bundle.putInt("RoomType", roomTypeIndex);// 病房类型
				intent.putExtras(bundle);
				intent.setClass(this, BookBedActivity.class);
				this.startActivity(intent);
			}
			break;

		case R.id.more_notes_row:
		// The row and the button lead to the same notes list.
		case R.id.more_notes_button:
			intent.setClass(this, DeptNotesListActivity.class);
			bundle.putString("departmentID", departmentId);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;

		case R.id.message_more_button:
			intent.setClass(this, DeptMsgListActivity.class);
			bundle.putString("departmentID", departmentId);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;

		case R.id.article_more_button:
			intent.setClass(this, DeptArticaleListActivity.class);
			bundle.putString("departmentID", departmentId);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;

		case R.id.gift_more_button:
			intent.setClass(this, DeptGiftListActivity.class);
			bundle.putString("departmentID", departmentId);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Closes the choice list before the pick is applied; for room types it was pushed with
		// addToBackStack, so this pops it.
		this.onBackPressed();

		switch (requestType) {
		case GET_INPATIENT_AREA:
			// A new area clears the treatment group id, name and second row, so a group picked
			// under the previous area is not sent with the new one.
			selectedArea = inpatientAreaList.get(position);
			areaDepartmentId = inpatientAreaList.get(position).get("departmentID").toString();
			treatmentGroupParentName = inpatientAreaList.get(position).get("deptName").toString();
			treatmentGroupId = "";
			treatmentGroupName = "";
			baseInfoFragment.setFirstInfo(inpatientAreaList.get(position).get("deptName").toString());
			baseInfoFragment.setSecondInfo("");
			break;

		case GET_ROOM_TYPE:
			// /需要记录选择的病房类型
			roomTypeIndex = position;
			baseInfoFragment.setThirdInfo(roomTypeNames.get(position));
			break;

		case GET_TREATMENT_GROUP:
			// Only the group and its row change; the area picked earlier stays as it was.
			treatmentGroupId = treatmentGroupList.get(position).get("departmentID").toString();
			treatmentGroupName = treatmentGroupList.get(position).get("deptName").toString();
			baseInfoFragment.setSecondInfo(treatmentGroupList.get(position).get("deptName").toString());
			break;
		}
	}

	/**
	 * These static accessors let classes holding this activity read or replace its private fields;
	 * each only reads or writes the field of the given instance.
	 */
	public static Map<String, Object> getDeptInfo(DeptmentMainActivity activity) {
		return activity.deptInfo;
	}

	public static void setDeptInfo(DeptmentMainActivity activity, Map<String, Object> deptInfo) {
		activity.deptInfo = deptInfo;
	}

	public static Map<String, Object> getHospitalInfo(DeptmentMainActivity activity) {
		return activity.hospitalInfo;
	}

	public static void setHospitalInfo(DeptmentMainActivity activity, Map<String, Object> hospitalInfo) {
		activity.hospitalInfo = hospitalInfo;
	}

	public static List<Map<String, Object>> getDataList(DeptmentMainActivity activity) {
		return activity.dataList;
	}

	public static void setDataList(DeptmentMainActivity activity, List<Map<String, Object>> dataList) {
		activity.dataList = dataList;
	}

	public static List<Map<String, Object>> getInpatientAreaList(DeptmentMainActivity activity) {
		return activity.inpatientAreaList;
	}

	public static void setInpatientAreaList(DeptmentMainActivity activity, List<Map<String, Object>> inpatientAreaList) {
		activity.inpatientAreaList = inpatientAreaList;
	}

	public static List<Map<String, Object>> getTreatmentGroupList(DeptmentMainActivity activity) {
		return activity.treatmentGroupList;
	}

	public static void setTreatmentGroupList(DeptmentMainActivity activity, List<Map<String, Object>> treatmentGroupList) {
		activity.treatmentGroupList = treatmentGroupList;
	}

	/**
	 * The transaction committed in onCreate stays here until the room-type click stores a new one.
	 */
	public static FragmentTransaction getFragmentTransaction(DeptmentMainActivity activity) {
		return activity.fragmentTransaction;
	}

	public static void setFragmentTransaction(DeptmentMainActivity activity, FragmentTransaction fragmentTransaction) {
		activity.fragmentTransaction = fragmentTransaction;
	}

	/**
	 * Starts as baseInfoFragment; setCurrentFragment lets a helper record which fragment is
	 * showing.
	 */
	public static Fragment getCurrentFragment(DeptmentMainActivity activity) {
		return activity.currentFragment;
	}

	public static void setCurrentFragment(DeptmentMainActivity activity, Fragment currentFragment) {
		activity.currentFragment = currentFragment;
	}

	public static String getAreaDepartmentId(DeptmentMainActivity activity) {
		return activity.areaDepartmentId;
	}

	public static DepartmentBaseInfoFragment getBaseInfoFragment(DeptmentMainActivity activity) {
		return activity.baseInfoFragment;
	}

	public static String getDepartmentId(DeptmentMainActivity activity) {
		return activity.departmentId;
	}

	public static ImageView getDeptImage(DeptmentMainActivity activity) {
		return activity.deptImage;
	}

	public static DoctorListFragment getDoctorListFragment(DeptmentMainActivity activity) {
		return activity.doctorListFragment;
	}

	public static DepartmentDynamicFragment getDynamicFragment(DeptmentMainActivity activity) {
		return activity.dynamicFragment;
	}

	public static Handler getHandler(DeptmentMainActivity activity) {
		return activity.handler;
	}

	public static List<Map<String, Object>> getResultList(DeptmentMainActivity activity) {
		return activity.resultList;
	}

	public static TextView getSubtitleText(DeptmentMainActivity activity) {
		return activity.subtitleText;
	}

	public static TextView getTitleText(DeptmentMainActivity activity) {
		return activity.titleText;
	}

	/**
	 * Lets a helper start the news loader again on a new thread.
	 */
	public static void reloadDeptDynamics(DeptmentMainActivity activity) {
		activity.loadDeptDynamics();
	}
}
