/*
 * Shows a department's messages in a paged list and opens the full text of one when it is tapped.
 * onCreate reads departmentID from the intent extras, sets the title and builds a DeptMsgAdapter
 * over dataList. It sets a page size of 20 and starts a DeptMsgLoadThread, and each onLoadMore
 * starts another. Both the load thread and the DeptMsgListHandler are built with this activity,
 * and the static accessors give other classes the private list, adapter and handler.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.content.Intent;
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

import unnamed.DeptMsgAdapter;
import unnamed.DeptMsgListHandler;
import unnamed.DeptMsgLoadThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

/**
 * 科室留言列表
 */
public class DeptMsgListActivity extends BaseActivity implements
		OnItemClickListener, Refreshable2 {

	public AutoListView listView;

	public String departmentId = "";
	public String defaultText = "";

	private DeptMsgAdapter adapter;
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	private Handler handler = new DeptMsgListHandler(this);

	public static List getDataList(DeptMsgListActivity dmla) {
		return dmla.dataList;
	}

	public static DeptMsgAdapter getAdapter(DeptMsgListActivity dmla) {
		return dmla.adapter;
	}

	public static Handler getHandler(DeptMsgListActivity dmla) {
		return dmla.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// getExtras must not return null here. A missing departmentID replaces the empty default
		// with null.
		departmentId = bundle.getString("departmentID");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.title_bar_list_normal,"感谢信", "back", "");

		adapter = new DeptMsgAdapter(this, dataList);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);

		loadData();
	}

	private void loadData() {
		new DeptMsgLoadThread(this).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only positions below the adapter count open a page. The item's msgContent is passed as
		// text, and the fixed title 感谢信 as titlename, to MyTextActivity. An item without
		// msgContent makes toString throw.
		if (position < adapter.getCount()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("titlename","感谢信" );
			bundle.putString("text", dataList.get(position).get("msgContent")
					.toString());
			intent.putExtras(bundle);
			intent.setClass(this, MyTextActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMore() {
		loadData();
	}
}
