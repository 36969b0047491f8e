/*
 * Shows a department's articles in a paged list and opens one when it is tapped. onCreate reads
 * departmentID from the intent extras and builds an ArticleListAdapter over dataList. It sets a
 * page size of 20 and starts an ArticleLoadThread2, and each onLoadMore starts another. Both the
 * load thread and the ArticleResultHandler are built with this activity. The static accessors give
 * other classes the private list, adapter and handler. Tapping a row passes that item's articleID
 * to ArticaleActivity.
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

import unnamed.ArticleListAdapter;
import unnamed.ArticleLoadThread2;
import unnamed.ArticleResultHandler;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DeptArticaleListActivity extends BaseActivity implements
		OnItemClickListener, Refreshable2 {

	public AutoListView listView;

	public String departmentId = "";
	String defaultText = "";

	/**
	 * This is a public page counter that starts at 1. This class reads it from nowhere and never
	 * changes it.
	 */
	public int pageIndex = 1;
	private ArticleListAdapter adapter;
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	private Handler handler = new ArticleResultHandler(this);

	public static List getDataList(DeptArticaleListActivity daa) {
		return daa.dataList;
	}

	public static ArticleListAdapter getAdapter(DeptArticaleListActivity daa) {
		return daa.adapter;
	}

	public static Handler getHandler(DeptArticaleListActivity daa) {
		return daa.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		departmentId = bundle.getString("departmentID");

		ToolbarUtils.setupTitleBarWithActions(this,
				R.layout.title_bar_list_normal, "科室文章", "back", "");

		adapter = new ArticleListAdapter(this, dataList);
		listView = (AutoListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);

		loadData();
	}

	private void loadData() {
		new ArticleLoadThread2(this).start();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click at or past the adapter count opens nothing. Below it, the position indexes
		// dataList directly, which works because the adapter was built over that list. The item's
		// articleID must be present, or toString throws.
		if (position < adapter.getCount()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			bundle.putString("articleID", dataList.get(position).get(
					"articleID").toString());
			intent.putExtras(bundle);

			intent.setClass(this, ArticaleActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

}
