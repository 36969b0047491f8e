/*
 * Lists a doctor's short notes a page at a time. onCreate reads the "doctorID" extra, backs an
 * AutoListView with noteList through NotesListAdapter, and starts a NotesListThread for the first
 * page. Each onLoadMore starts another thread. The thread and NotesListHandler reach the list,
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

import unnamed.NotesListAdapter;
import unnamed.NotesListHandler;
import unnamed.NotesListThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DocNotesListActivity extends BaseActivity implements Refreshable2, AdapterView.OnItemClickListener {

	private NotesListAdapter adapter;
	public String doctorId = "";
	public String keyword = "";
	public AutoListView listView;
	private List<Map<String, Object>> noteList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras holding doctorID.
		doctorId = this.getIntent().getExtras().getString("doctorID");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_common_list, "医生说说", "back", "");

		adapter = new NotesListAdapter(this, noteList);
		listView = (AutoListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);
		loadNotes();
	}

	private void loadNotes() {
		NotesListThread thread = new NotesListThread(this);
		thread.start();
	}

	/**
	 * Built at construction, so it exists before onCreate starts the first thread.
	 */
	private Handler handler = new NotesListHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onLoadMore() {
		// Each call starts a fresh thread.
		loadNotes();
	}

	public static Handler getHandler(DocNotesListActivity activity) {
		return activity.handler;
	}

	public static List<Map<String, Object>> getNoteList(DocNotesListActivity activity) {
		return activity.noteList;
	}

	public static NotesListAdapter getNoteAdapter(DocNotesListActivity activity) {
		return activity.adapter;
	}
}
