/*
 * Drives the find-a-doctor search: the user narrows province, area, hospital and department one
 * level at a time, then searches with a keyword. Taps on the main fragment come to onAction, which
 * starts a background loader for the tapped level; the loaders and FindDoctorMessageHandler reach
 * the lists, handler and fragments through the accessors. A pick from the choice list comes back
 * through onItemClick, which stores it according to state and writes its name to the main
 * fragment. Only one loader runs at a time: requesting is set when one starts and is cleared only
 * through setRequesting.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.List;
import java.util.Map;

import unnamed.FindDoctorMessageHandler;
import unnamed.ProvinceLoadThread2;
import unnamed.CityLoadThread2;
import unnamed.HospitalSearchThread2;
import unnamed.DepartmentSearchThread3;
import unnamed.RegionQueryType;
import unnamed.ViewClickCallback;
import unnamed.AppUtil;
import unnamed.ToolbarUtils;

public class FindDoctorMainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ViewClickCallback {

	private FindDoctorMainFragmengt mainFragment;
	private ChoiceListFragment choiceFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.jiuzhenren_main,
				"找医生", "back", "");


		// On a fresh start the main fragment is added; after re-creation the restored fragment is
		// found by its tag and given this activity as click handler again, because the handler
		// lives only in a fragment field that re-creation does not restore.
		if (savedInstanceState == null)
			showMainFragment();
		else {
			mainFragment = (FindDoctorMainFragmengt) getFragmentManager()
					.findFragmentByTag(MAIN_FRAGMENT_TAG);
			mainFragment.setClickHandler(this);
		}

		// The choice list fragment is built anew on every create, including after re-creation.
		choiceFragment = new ChoiceListFragment();
		choiceFragment.setItemClickListener(this);
	}

	private static final String MAIN_FRAGMENT_TAG = "find_doctor_main";

	private void showMainFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		mainFragment = new FindDoctorMainFragmengt();
		mainFragment.setClickHandler(this);
		trans.replace(R.id.find_doctor, mainFragment, MAIN_FRAGMENT_TAG);
		trans.commit();
	}

	/** 各级选择列表的数据 */
	private List<Map<String, Object>> provinces, areas, hospitals, departments;

	/** 定义selectedProvince存储选择的省份数据 */
	private Map<String, Object> selectedProvince;
	/** 定义selectedArea存储查出来的静地区数据 */
	private Map<String, Object> selectedArea;
	/** 定义selectedHospital存储查出来的医院数据 */
	private Map<String, Object> selectedHospital;
	/** 定义selectedDepartment存储查出来的科室数据 */
	private Map<String, Object> selectedDepartment;
	private Map<String, Object> cityMap;
	/**
	 * Which level the choice list is showing; onItemClick uses it to decide which list a tapped
	 * position indexes.
	 */
	public RegionQueryType state;
	private boolean requesting = false;

	private final int requestProvinces = 10000, requestAreas = 10001,
			requestHospitals = 10002, requestDepartments = 10003,
			requestDoctors = 10004;

	private Handler handler = new FindDoctorMessageHandler(this);

	// 当前选中的各级ID和名称
	private String currentAreaId = "", hospitalId = "", departmentId = "",
			provinceId = "", provinceName = "", areaName = "",
			hospitalName = "", departmentName = "";

	@Override
	public void onAction(View view) {
		Intent intent = new Intent();
		// Each level button first checks that the level above already shows a name, because the
		// fragment clears lower names whenever a higher one changes; an empty parent gives a toast
		// instead of a load.
		switch (view.getId()) {
		case R.id.find_doctor_province:
			// A tap while a load is in flight is ignored rather than queued.
			if (!requesting) {
				requesting = true;
				new ProvinceLoadThread2(this).start();
			}
			break;
		case R.id.find_doctor_county:
			if (mainFragment.getProvinceText().isEmpty())
				AppUtil.showToast(this, getString(R.string.choose_parent));
			else {
				if (!requesting) {
					requesting = true;
					new CityLoadThread2(this).start();
				}
			}
			break;
		case R.id.find_doctor_hospital:
			if (mainFragment.getAreaText().isEmpty())
				AppUtil.showToast(this, getString(R.string.choose_parent));
			else {
				if (!requesting) {
					requesting = true;
					new HospitalSearchThread2(this).start();
				}
			}
			break;
		case R.id.find_doctor_department:
			if (mainFragment.getHospitalText().isEmpty())
				AppUtil.showToast(this, getString(R.string.choose_parent));
			else {
				if (!requesting) {
					requesting = true;
					new DepartmentSearchThread3(this).start();
				}
			}
			break;
		case R.id.find_doctor_do:
		case R.id.btn_ok:
			mainFragment.getKeyword();
			// The search sends the names shown on screen, not the stored IDs, plus the typed
			// keyword; levels left empty go as empty strings.
			Bundle bundle = new Bundle();
			bundle.putString("province", mainFragment.getProvinceText());
			bundle.putString("city", mainFragment.getAreaText());
			bundle.putString("hospital", mainFragment.getHospitalText());
			bundle.putString("department", mainFragment.getDepartmentText());
			bundle.putString("term", mainFragment.getKeyword());
			intent.putExtras(bundle);
			// With FLAG_ACTIVITY_CLEAR_TOP, if a SearchResultActivity is already in the task, the
			// activities above it are closed instead of a second copy being stacked.
			intent.setClass(this, SearchResultActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// onBackPressed runs before the pick is applied; the tapped position still indexes the
		// list kept for the current state.
		onBackPressed();
		switch (state) {
		case GET_PROVINCE: {
			// Picking a province drops the stored area, hospital and department maps, and
			// setProvinceText blanks their names, so each lower level must be chosen again.
			selectedProvince = provinces.get(position);
			currentAreaId = selectedProvince.get("areaID").toString();
			provinceId = currentAreaId;
			selectedArea = null;
			selectedHospital = null;
			selectedDepartment = null;
			mainFragment.setProvinceText(selectedProvince.get("areaName")
					.toString());
			provinceName = selectedProvince.get("areaName").toString();
			break;
		}
		case GET_AREA: {
			// An area pick keeps the province but resets everything below it.
			selectedArea = areas.get(position);
			currentAreaId = selectedArea.get("areaID").toString();
			selectedHospital = null;
			selectedDepartment = null;
			mainFragment.setAreaText(selectedArea.get("areaName").toString());
			areaName = selectedArea.get("areaName").toString();
			break;
		}
		case GET_HOSPITAL: {
			selectedHospital = hospitals.get(position);
			selectedDepartment = null;
			mainFragment.setHospitalText(selectedHospital.get("hosName")
					.toString());
			hospitalId = selectedHospital.get("hosID").toString();
			hospitalName = selectedHospital.get("hosName").toString();
			break;
		}
		case GET_DEPARTMENT: {
			selectedDepartment = departments.get(position);
			mainFragment.setDepartmentText(selectedDepartment.get("deptName")
					.toString());
			departmentId = selectedDepartment.get("departmentID").toString();
			departmentName = selectedDepartment.get("deptName").toString();
			break;
		}
		default:
			break;
		}
	}

	/** A few accessory setters and getters */
	public List<Map<String, Object>> getProvinces() {
		return this.provinces;
	}

	/**
	 * Setters here return the value they store.
	 */
	public List<Map<String, Object>> setProvinces(List<Map<String, Object>> provinces) {
		return this.provinces = provinces;
	}

	public Map<String, Object> setCityMap(Map<String, Object> cityMap) {
		return this.cityMap = cityMap;
	}

	public boolean setRequesting(boolean requesting) {
		return this.requesting = requesting;
	}

	public FindDoctorMainFragmengt getMainFragment() {
		return this.mainFragment;
	}

	public List<Map<String, Object>> setAreas(List<Map<String, Object>> areas) {
		return this.areas = areas;
	}

	public ChoiceListFragment getChoiceFragment() {
		return this.choiceFragment;
	}

	public List<Map<String, Object>> setHospitals(List<Map<String, Object>> hospitals) {
		return this.hospitals = hospitals;
	}

	public List<Map<String, Object>> getAreas() {
		return this.areas;
	}

	public List<Map<String, Object>> setDepartments(List<Map<String, Object>> departments) {
		return this.departments = departments;
	}

	public Map<String, Object> getCityMap() {
		return this.cityMap;
	}

	public List<Map<String, Object>> getHospitals() {
		return this.hospitals;
	}

	public List<Map<String, Object>> getDepartments() {
		return this.departments;
	}

	public Handler getHandler() {
		return this.handler;
	}

	public Map<String, Object> getSelectedProvince() {
		return this.selectedProvince;
	}
}
