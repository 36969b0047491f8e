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
 * HospitalInfoThread and reached through the static accessors.
 */
public class HospitalMainPageActivity extends BaseActivity {

	private TextView nameView;
	private TextView levelView;
	private TextView addressView;
	private TextView phoneView;
	private TextView feeView;
	private TextView introView;
	private ImageView logoImage; // 医院标志

	private Map<String, Object> hospitalInfo; // 医院信息
	private Map<String, Object> doctorInfo;

	public HospitalDepartmentAdapter adapter;
	/**
	 * Starts empty so getItems returns a list, not null, until setItems replaces it.
	 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private String hospitalId;
	private Handler handler = new HospitalInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.hospital_main_page, "医院主页",
				"back", "");


		// The "hosID" extra is required; an intent without extras throws NullPointerException
		// here.
		hospitalId = getIntent().getExtras().getString("hosID");
		// The load starts before the views below are looked up, so the view getters return null
		// until onCreate reaches them.
		loadHospitalInfo();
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
		// A transparent drawable removes the default highlight on a pressed grid cell.
		gridView.setSelector(new ColorDrawable(0));
		// Department codes 312 to 328 as string keys, each matched to the drawable with the same
		// number.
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

		// The adapter starts without a list and is public so code outside this class can fill and
		// refresh it.
		adapter = new HospitalDepartmentAdapter(this, null);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new HospitalItemClickListener2(this));

	}

	private void loadHospitalInfo() {
		new HospitalInfoThread(this).start();
	}

	/**
	 * Setters return the value they assign.
	 */
	public static List setItems(HospitalMainPageActivity activity, List items) {
		return activity.items = items;
	}

	/** A few accessory setters and getters */
	public static Map getHospitalInfo(HospitalMainPageActivity activity) {
		return activity.hospitalInfo;
	}

	public static Map setHospitalInfo(HospitalMainPageActivity activity,
			Map hospitalInfo) {
		return activity.hospitalInfo = hospitalInfo;
	}

	public static Map getDoctorInfo(HospitalMainPageActivity activity) {
		return activity.doctorInfo;
	}

	public static Map setDoctorInfo(HospitalMainPageActivity activity,
			Map doctorInfo) {
		return activity.doctorInfo = doctorInfo;
	}

	public static TextView getNameView(HospitalMainPageActivity activity) {
		return activity.nameView;
	}

	public static TextView getLevelView(HospitalMainPageActivity activity) {
		return activity.levelView;
	}

	public static TextView getAddressView(HospitalMainPageActivity activity) {
		return activity.addressView;
	}

	public static TextView getPhoneView(HospitalMainPageActivity activity) {
		return activity.phoneView;
	}

	public static TextView getFeeView(HospitalMainPageActivity activity) {
		return activity.feeView;
	}

	public static TextView getIntroView(HospitalMainPageActivity activity) {
		return activity.introView;
	}

	public static ImageView getLogoImage(HospitalMainPageActivity activity) {
		return activity.logoImage;
	}

	public static List getItems(HospitalMainPageActivity activity) {
		return activity.items;
	}

	public static String getHospitalId(HospitalMainPageActivity activity) {
		return activity.hospitalId;
	}

	public static Handler getHandler(HospitalMainPageActivity activity) {
		return activity.handler;
	}
}
