/*
 * Lists a doctor's articles a page at a time. onCreate reads the "doctorID" extra, backs an
 * AutoListView with articleList through ArticleListAdapter2, and starts an ArticleListThread for
 * the first page. Each onLoadMore starts another thread. The thread and ArticleListHandler reach
 * the list, adapter and handler through the static getters, and doctorId, pageNumber and listView
 * are public.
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

import unnamed.ArticleListAdapter2;
import unnamed.ArticleListHandler;
import unnamed.ArticleListThread;
import unnamed.Refreshable2;
import unnamed.ToolbarUtils;

public class DocArticaleListActivity extends BaseActivity implements Refreshable2, AdapterView.OnItemClickListener {

	private ArticleListAdapter2 adapter;
	public String doctorId = "";
	String keyword = "";
	public int pageNumber = 1;
	public AutoListView listView;
	private List<Map<String, Object>> articleList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry extras holding doctorID.
		doctorId = this.getIntent().getExtras().getString("doctorID");

		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_common_list, "医生文章", "back", "");

		adapter = new ArticleListAdapter2(this, articleList);
		listView = (AutoListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setPageSize(20);
		listView.setOnItemClickListener(this);
		loadArticles();
	}

	private void loadArticles() {
		ArticleListThread thread = new ArticleListThread(this);
		thread.start();
	}

	/**
	 * Built at construction, so it exists before onCreate starts the first thread.
	 */
	private Handler handler = new ArticleListHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the adapter's count are ignored, so a row beyond the data opens
		// nothing.
		if (position < adapter.getCount()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The same position indexes articleList, and its articleID is what ArticaleActivity
			// receives.
			bundle.putString("articleID", articleList.get(position).get("articleID").toString());
			intent.putExtras(bundle);
			intent.setClass(this, ArticaleActivity.class);
			this.startActivity(intent);
		}
	}

	@Override
	public void onLoadMore() {
		loadArticles();
	}

	public static Handler getHandler(DocArticaleListActivity activity) {
		return activity.handler;
	}

	public static List<Map<String, Object>> getArticleList(DocArticaleListActivity activity) {
		return activity.articleList;
	}

	public static ArticleListAdapter2 getArticleAdapter(DocArticaleListActivity activity) {
		return activity.adapter;
	}
}
