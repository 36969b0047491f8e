/*
 * Lists a doctor's thank-you messages a page at a time. onCreate reads the "doctorID" extra, backs
 * an AutoListView with msgList through ThankMsgListAdapter, and starts a ThankMsgListThread for
 * the first page. Each onLoadMore starts another thread. The thread and ThankMsgListHandler reach
 * the list, adapter and handler through the static getters. Tapping a message shows its full text
 * in MyTextActivity.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.content.Intent;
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

import unnamed.Refreshable2;
import unnamed.ThankMsgListAdapter;
import unnamed.ThankMsgListHandler;
import unnamed.ThankMsgListThread;
import unnamed.ToolbarUtils;

/**
 * 医生感谢信列表
 */
public class DocMsgListActivity extends BaseActivity implements AdapterView.OnItemClickListener, Refreshable2 {

	private ThankMsgListAdapter adapter;
	public String doctorId = "";
	public String keyword = "";
	public AutoListView listView;
	private List<Map<String , Object>> msgList = new ArrayList<Map<String,Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras holding doctorID.
		doctorId = this.getIntent().getExtras().getString("doctorID");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_common_list, "医生的感谢信", "back", "");

		adapter = new ThankMsgListAdapter(this, msgList);
		listView = (AutoListView)findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);
		loadMessages();
	}
	
	private void loadMessages() {
		ThankMsgListThread thread = new ThankMsgListThread(this);
		thread.start();
	}
	
	/**
	 * Built at construction, so it exists before onCreate starts the first thread.
	 */
	private Handler handler = new ThankMsgListHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the adapter's count are ignored, so a row beyond the data opens
		// nothing.
		if (position < adapter.getCount()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("titlename", "感谢信");
			// The message at the same position in msgList supplies the text, read from its
			// msgContent entry.
			bundle.putString("text", msgList.get(position).get("msgContent").toString());
			intent.putExtras(bundle);
			intent.setClass(this, MyTextActivity.class);
			this.startActivity(intent);
		}
	}
	
	@Override
	public void onLoadMore() {
		// Each call starts a fresh thread.
		loadMessages();
	}

	public static Handler getHandler(DocMsgListActivity activity) {
		return activity.handler;
	}

	public static List<Map<String, Object>> getMsgList(DocMsgListActivity activity) {
		return activity.msgList;
	}

	public static ThankMsgListAdapter getMsgAdapter(DocMsgListActivity activity) {
		return activity.adapter;
	}
}
