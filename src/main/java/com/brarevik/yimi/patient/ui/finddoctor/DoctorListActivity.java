/*
 * Shows a paged list of doctors filtered by area, hospital and department, which are read from the
 * launching intent's extras. onCreate starts a search thread and then sets up the list view and
 * adapter over the shared doctors list. The search thread, the list handler and the other helper
 * classes reach this activity's private state through the static accessors. Load-more starts
 * another search, and nextPage hands out the page number to fetch. A row's follow button starts a
 * follow or unfollow thread, chosen by that row's "isFriend" value.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ToolbarUtils;
import unnamed.DoctorAddFromListThread;
import unnamed.DoctorItemClickListener2;
import unnamed.DoctorListAdapter;
import unnamed.DoctorListHandler;
import unnamed.DoctorRemoveFromListThread;
import unnamed.DoctorSearchThread;
import unnamed.OnButtonClickListener;
import unnamed.Refreshable2;

public class DoctorListActivity extends BaseActivity implements
		OnButtonClickListener, Refreshable2 {
	private AutoListView listView;
	private List<Map<String, Object>> doctors = new ArrayList<Map<String, Object>>();
	private DoctorListAdapter adapter;
	private String areaId;
	private String hospital;
	private String department;
	/**
	 * The next page to fetch starts at 1. nextPage returns the current value and then increments
	 * it: the first call returns 1 and leaves 2.
	 */
	private int page = 1;

	// 定义线程要处理的消息
	private final int msgDoctorsLoaded = 10000;
	private final int msgFollowDone = 10001;
	private final int msgError = 10002;

	/**
	 * Built with this activity, so it can reach the list, adapter and doctors through the static
	 * accessors below.
	 */
	private Handler handler = new DoctorListHandler(this);

	/**
	 * These static accessors give the helper classes and threads access to this activity's private
	 * fields.
	 */
	public static AutoListView getListView(DoctorListActivity activity) {
		return activity.listView;
	}

	public static List<Map<String, Object>> getDoctors(DoctorListActivity activity) {
		return activity.doctors;
	}

	public static DoctorListAdapter getAdapter(DoctorListActivity activity) {
		return activity.adapter;
	}

	/**
	 * 返回当前页码，然后页码加一
	 */
	public static int nextPage(DoctorListActivity activity) {
		// Post-increment: if page is 3, this returns 3 and leaves page at 4.
		return activity.page++;
	}

	public static String getAreaId(DoctorListActivity activity) {
		return activity.areaId;
	}

	public static String getHospital(DoctorListActivity activity) {
		return activity.hospital;
	}

	public static String getDepartment(DoctorListActivity activity) {
		return activity.department;
	}

	public static int getPage(DoctorListActivity activity) {
		return activity.page;
	}

	public static Handler getHandler(DoctorListActivity activity) {
		return activity.handler;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this,
				R.layout.action_bar_doctor_list, "找医生", "back", "");
		Bundle bundle = this.getIntent().getExtras();
		// Needs the intent to carry extras. getExtras returns null when there are none, and the
		// first call on the bundle would then throw.
		areaId = bundle.getString("areaID");
		hospital = bundle.getString("allifiatedHoppital");
		department = bundle.getString("allifiatedDepartment");
		// 加载数据
		loadDoctors();

		listView = (AutoListView) findViewById(R.id.recomm_doc_list);
		listView.setOnLoadListener(this);
		adapter = new DoctorListAdapter(this, doctors);
		listView.setAdapter(adapter);
		// The list view is told each page holds 20 rows.
		listView.setPageSize(20);
		// 设置医生列表适配器中的按钮监听器
		adapter.setOnButtonClickListener(this);
		// The row-tap listener receives this activity, not the list, so it can reach the doctors
		// through the accessors.
		listView.setOnItemClickListener(new DoctorItemClickListener2(this));
	}

	/**
	 * 加载医生列表数据
	 */
	private void loadDoctors() {
		new DoctorSearchThread(this).start();
	}

	@Override
	public void onClickListener(View v) {
		// 接收从列表项按钮传递出来的事件
		switch (v.getId()) {
		case R.id.btn_recomm_docMain:
			System.out.println("医生主页");
			break;
		case R.id.follow:
			// 根据isFriend选择开启关注或者取消关注的线程
			System.out.println(v.getTag());

			// The button's tag must be the row's position as an Integer; any other tag type fails
			// this cast.
			Map<String, Object> doctor = doctors.get((Integer) v.getTag());

			// Only a value whose string form is exactly "true" counts as followed, and anything
			// else starts a follow. A row without an "isFriend" entry throws on toString.
			if (doctor.get("isFriend").toString().equals("true")) {
				new DoctorRemoveFromListThread(this, doctors, handler, 10002, v).start(); // 如果已经关注，则执行取消关注
			} else {
				new DoctorAddFromListThread(this, doctors, handler, 10001, v).start();
			}
			break;
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Each load-more starts a new search thread, which takes its page number from nextPage.
		loadDoctors();
	}

}
