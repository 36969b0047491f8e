/*
 * Lists a doctor's gifts a page at a time. onCreate reads the "doctorID" extra, backs an
 * AutoListView with giftList through GiftListAdapter, and starts a GiftListThread for the first
 * page. Each onLoadMore starts another thread. The thread and GiftListHandler reach the list,
 * adapter and handler through the static getters.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;
import com.brarevik.yimi.patient.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GiftListAdapter;
import unnamed.GiftListHandler;
import unnamed.GiftListThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DocGiftListActivity extends BaseActivity implements Refreshable2, AdapterView.OnItemClickListener {

	private GiftListAdapter adapter;
	public String doctorId = "";
	public String keyword = "";
	public AutoListView listView;
	private List<Map<String, Object>> giftList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras holding doctorID.
		doctorId = this.getIntent().getExtras().getString("doctorID");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_common_list, "医生礼物", "back", "");

		adapter = new GiftListAdapter(this, giftList);
		listView = (AutoListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);
		loadGifts();
	}

	private void loadGifts() {
		GiftListThread thread = new GiftListThread(this);
		thread.start();
	}

	/**
	 * Built at construction, so it exists before onCreate starts the first thread.
	 */
	private Handler handler = new GiftListHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onLoadMore() {
		// Each call starts a fresh thread.
		loadGifts();
	}

	public static Handler getHandler(DocGiftListActivity activity) {
		return activity.handler;
	}

	public static List<Map<String, Object>> getGiftList(DocGiftListActivity activity) {
		return activity.giftList;
	}

	public static GiftListAdapter getGiftAdapter(DocGiftListActivity activity) {
		return activity.adapter;
	}
}
