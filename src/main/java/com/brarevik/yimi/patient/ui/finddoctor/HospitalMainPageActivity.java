/*
 * Builds the hospital page: it reads the hospital ID from the launching intent, starts the loader
 * thread, then finds the detail views and sets up the department grid. The thread and
 * HospitalInfoHandler are given this activity and use the getters and setters to read the ID and
 * to fill the views, info maps, item list and adapter. Taps on the introduction and on grid cells
 * go to listeners that also receive this activity.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HospitalInfoHandler;
import unnamed.HospitalIntroClickListener;
import unnamed.HospitalInfoThread;
import unnamed.HospitalDepartmentAdapter;
import unnamed.HospitalItemClickListener2;
import unnamed.ToolbarUtils;

/**
 * Hospital home page showing details and a department grid. The data is loaded by
 * HospitalInfoThread and reached through the accessors.
 */
public class HospitalMainPageActivity extends BaseActivity {

	private TextView nameView;
	private TextView levelView;
	private TextView addressView;
	private TextView phoneView;
	private TextView feeView;
	private TextView introView;
	private ImageView logoImage; // 医院标志

	/**
	 * Both info maps stay null until set through their setters.
	 */
	private Map<String, Object> hospitalInfo; // 医院信息
	private Map<String, Object> doctorInfo;

	public HospitalDepartmentAdapter adapter;
	/**
	 * Starts as an empty list, so getItems does not return null before any setItems call.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private String hospitalId;
	/**
	 * Created with this activity when the object is built, and handed out through getHandler.
	 */
	private Handler handler = new HospitalInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.hospital_main_page, "医院主页",
				"back", "");


		// hosID must be in the extras; it is stored before the thread starts, so getHospitalId
		// already returns it by then.
		hospitalId = getIntent().getExtras().getString("hosID");
		loadHospitalInfo();
		// The view getters return null until these lookups run, which happens after the thread has
		// been started.
		logoImage = (ImageView) findViewById(R.id.hospital_logo);
		nameView = (TextView) findViewById(R.id.hospital_name);
		levelView = (TextView) findViewById(R.id.hospital_level);
		addressView = (TextView) findViewById(R.id.hospital_address);
		phoneView = (TextView) findViewById(R.id.hospital_call_number);
		feeView = (TextView) findViewById(R.id.hospital_search_cost);
		introView = (TextView) findViewById(R.id.hospital_introduction);
		introView.setOnClickListener(new HospitalIntroClickListener(
				HospitalMainPageActivity.this));

		GridView gridView = (GridView) findViewById(R.id.hospital_medical);
		// A ColorDrawable of 0 is fully transparent, so grid cells show no highlight when pressed.
		gridView.setSelector(new ColorDrawable(0));
		HashMap<String, Integer> resIds = new HashMap<String, Integer>();
		resIds.put("312", R.drawable.department_312);
		resIds.put("313", R.drawable.department_313);
		resIds.put("314", R.drawable.department_314);
		resIds.put("315", R.drawable.department_315);
		resIds.put("316", R.drawable.department_316);
		resIds.put("317", R.drawable.department_317);
		resIds.put("318", R.drawable.department_318);
		resIds.put("319", R.drawable.department_319);
		resIds.put("320", R.drawable.department_320);
		resIds.put("321", R.drawable.department_321);
		resIds.put("322", R.drawable.department_322);
		resIds.put("323", R.drawable.department_323);
		resIds.put("324", R.drawable.department_324);
		resIds.put("325", R.drawable.department_325);
		resIds.put("326", R.drawable.department_326);
		resIds.put("327", R.drawable.department_327);
		resIds.put("328", R.drawable.department_328);

		// The adapter starts with a null list; it is a public field so code holding this activity
		// can reach it.
		adapter = new HospitalDepartmentAdapter(this, null);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new HospitalItemClickListener2(this));

	}

	private void loadHospitalInfo() {
		new HospitalInfoThread(this).start();
	}

	/**
	 * Replaces the list reference and returns it.
	 */
	public List<Map<String, Object>> setItems(List<Map<String, Object>> items) {
		return this.items = items;
	}

	/** A few accessory setters and getters */
	public Map<String, Object> getHospitalInfo() {
		return this.hospitalInfo;
	}

	public Map<String, Object> setHospitalInfo(Map<String, Object> hospitalInfo) {
		return this.hospitalInfo = hospitalInfo;
	}

	public Map<String, Object> getDoctorInfo() {
		return this.doctorInfo;
	}

	public Map<String, Object> setDoctorInfo(Map<String, Object> doctorInfo) {
		return this.doctorInfo = doctorInfo;
	}

	public TextView getNameView() {
		return this.nameView;
	}

	public TextView getLevelView() {
		return this.levelView;
	}

	public TextView getAddressView() {
		return this.addressView;
	}

	public TextView getPhoneView() {
		return this.phoneView;
	}

	public TextView getFeeView() {
		return this.feeView;
	}

	public TextView getIntroView() {
		return this.introView;
	}

	public ImageView getLogoImage() {
		return this.logoImage;
	}

	public List<Map<String, Object>> getItems() {
		return this.items;
	}

	public String getHospitalId() {
		return this.hospitalId;
	}

	public Handler getHandler() {
		return this.handler;
	}
}
