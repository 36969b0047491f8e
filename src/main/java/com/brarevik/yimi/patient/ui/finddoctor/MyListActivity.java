/*
 * Lists items passed in the intent and, when one is tapped, opens a detail screen chosen by the
 * list type.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.MyListAdapter;
import unnamed.ToolbarUtils;

public class MyListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	private MyListActivityEnum listType;
	private String title;
	private ArrayList<Map<String, Object>> items;
	private MyListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("titlename");
		// The "list" extra must be a serialized ArrayList of maps and "type" a MyListActivityEnum;
		// the adapter shows the same list that clicks index into.
		items = (ArrayList<Map<String, Object>>) bundle.getSerializable("list");
		listType = (MyListActivityEnum) bundle.getSerializable("type");
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.recipe_list, title, "back", "");
		adapter = new MyListAdapter(this, items);
		listView = (ListView) findViewById(R.id.recipe_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Articles open ArticaleActivity with the item's articleID; messages open MyTextActivity
		// with the item's msgContent as text; notes and gifts do nothing on click.
		switch (listType) {
		case articles:
			bundle.putString("articleID", items.get(position).get("articleID")
					.toString());
			intent.putExtras(bundle);
			intent.setClass(this, ArticaleActivity.class);
			startActivity(intent);
			break;
		case notes:
			break;
		case gifts:
			break;
		case messages:
			bundle.putString("titlename", "感谢信");
			// Each tapped map must hold the key its type reads, since that value is used with
			// toString.
			bundle.putString("text", items.get(position).get("msgContent")
					.toString());
			intent.putExtras(bundle);
			intent.setClass(this, MyTextActivity.class);
			startActivity(intent);
			break;
		}
	}

	public static MyListActivityEnum getListType(MyListActivity activity) {
		return activity.listType;
	}
}
