/*
 * Shows a department's notes in a paged list. onCreate reads departmentID from the intent extras,
 * sets the title and builds a DeptNotesAdapter over dataList. It sets a page size of 20 and starts
 * a DeptNotesLoadThread, and each onLoadMore starts another. Both the load thread and the
 * DeptNotesListHandler are built with this activity, and the static accessors give other classes
 * the private list, adapter and handler.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DeptNotesAdapter;
import unnamed.DeptNotesListHandler;
import unnamed.DeptNotesLoadThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DeptNotesListActivity extends BaseActivity implements OnItemClickListener, Refreshable2 {
	public AutoListView listView;
	
	public String departmentId = "";
	public String defaultText = "";
	
	private DeptNotesAdapter adapter;
	private List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
	private Handler handler = new DeptNotesListHandler(this);
	
	public static List getDataList(DeptNotesListActivity dnla) {
		return dnla.dataList;
	}
	
	public static DeptNotesAdapter getAdapter(DeptNotesListActivity dnla) {
		return dnla.adapter;
	}
	
	public static Handler getHandler(DeptNotesListActivity dnla) {
		return dnla.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// getExtras must not return null here. A missing departmentID replaces the empty default
		// with null.
		departmentId = bundle.getString("departmentID");
		
		ToolbarUtils.setupTitleBarWithActions(this,
				R.layout.title_bar_list_normal,"科室说说", "back", "");

		adapter = new DeptNotesAdapter(this, dataList);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);

		loadData();
	}
	
	private void loadData() {
		new DeptNotesLoadThread(this).start();
	}
	
	/**
	 * This activity is registered as the item click listener, but tapping a note does nothing
	 * because the body is empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onLoadMore() {
		loadData();
	}
}
