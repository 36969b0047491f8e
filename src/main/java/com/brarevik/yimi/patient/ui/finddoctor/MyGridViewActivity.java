/*
 * Shows a grid for one member: it reads the title and member ID from the intent, sets the title
 * bar, starts HonorsLoadThread and then finds the grid. Adapter and items stay null until set
 * through the static setters, which, like the getters, take the activity instance as an argument.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.List;
import java.util.Map;

import unnamed.HonorsHandler;
import unnamed.HonorsLoadThread;
import unnamed.MyGridAdapter;
import unnamed.ToolbarUtils;

public class MyGridViewActivity extends BaseActivity {

	private String title;
	private GridView gridView;
	private MyGridAdapter adapter;
	private List<Map<String, Object>> items;
	private Handler handler = new HonorsHandler(this);
	private String memberId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("titlename");
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.mygrid, title, "back", "");
		// memberId is read before the thread starts, so getMemberId already returns it by then.
		memberId = bundle.getString("memberID");
		loadItems();
		// The grid is found after the thread starts; getGridView returns null until this line
		// runs.
		gridView = (GridView) findViewById(R.id.myGrid);
	}

	private void loadItems() {
		new HonorsLoadThread(this).start();
	}

	/** A few accessory setters and getters */
	public static MyGridAdapter setAdapter(MyGridViewActivity activity,
			MyGridAdapter adapter) {
		return activity.adapter = adapter;
	}

	public static List getItems(MyGridViewActivity activity) {
		return activity.items;
	}

	public static List setItems(MyGridViewActivity activity, List items) {
		return activity.items = items;
	}

	public static MyGridAdapter getAdapter(MyGridViewActivity activity) {
		return activity.adapter;
	}

	public static GridView getGridView(MyGridViewActivity activity) {
		return activity.gridView;
	}

	public static String getMemberId(MyGridViewActivity activity) {
		return activity.memberId;
	}

	public static Handler getHandler(MyGridViewActivity activity) {
		return activity.handler;
	}
}
