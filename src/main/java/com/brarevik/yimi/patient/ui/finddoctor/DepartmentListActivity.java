/*
 * Lists a hospital's departments page by page. onCreate reads hosID and departmentID from the
 * intent extras and starts a DepartmentLoadThread. It then connects the AutoListView to a
 * DepartmentListAdapter2 over the shared dataList, with a page size of 20. Each onLoadMore from
 * the list starts another load thread. The load thread, the result handler and the item click
 * listener are all built with this activity, and the static accessors give other classes its
 * private ids, page counter, list view, adapter and handler.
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

import unnamed.DepartmentItemClickListener2;
import unnamed.DepartmentListAdapter2;
import unnamed.DepartmentLoadThread;
import unnamed.DepartmentResultHandler;
import unnamed.OnButtonClickListener;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DepartmentListActivity extends BaseActivity implements
		OnButtonClickListener, Refreshable2 {
	private String hospitalId;
	private String departmentId;

	private int pageIndex = 1;

	private AutoListView listView;

	private DepartmentListAdapter2 adapter;

	/**
	 * This list is public and shared with the adapter, which is built over this same list object.
	 */
	public List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	private Handler handler = new DepartmentResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.title_bar_normal,
				"科室列表", "back", "");
		// getExtras must not return null here. Either id stays null when its key is absent.
		Bundle bundle = this.getIntent().getExtras();
		hospitalId = bundle.getString("hosID");
		departmentId = bundle.getString("departmentID");
		// Loading starts on its own thread before the list view and adapter are assigned below.
		loadData();

		listView = (AutoListView) findViewById(R.id.department_listview);
		listView.setOnLoadListener(this);

		adapter = new DepartmentListAdapter2(this, dataList);
		listView.setAdapter(adapter);
		listView.setPageSize(20);
		listView.setOnItemClickListener(new DepartmentItemClickListener2(this));
	}

	private void loadData() {
		new DepartmentLoadThread(this).start();
	}

	@Override
	public void onClickListener(View view) {
	}

	public static AutoListView getListView(DepartmentListActivity dla) {
		return dla.listView;
	}

	public static DepartmentListAdapter2 getAdapter(DepartmentListActivity dla) {
		return dla.adapter;
	}

	/**
	 * Uses post-increment: it returns the current page and then advances the counter. For example,
	 * with pageIndex 1 it returns 1 and leaves 2.
	 */
	public static int nextPageIndex(DepartmentListActivity dla) {
		return dla.pageIndex++;
	}

	public static int getPageIndex(DepartmentListActivity dla) {
		return dla.pageIndex;
	}

	public static String getDepartmentId(DepartmentListActivity dla) {
		return dla.departmentId;
	}

	public static String getHospitalId(DepartmentListActivity dla) {
		return dla.hospitalId;
	}

	public static Handler getHandler(DepartmentListActivity dla) {
		return dla.handler;
	}

	@Override
	public void onLoadMore() {
		// Every load-more request starts a new DepartmentLoadThread.
		loadData();
	}
}
