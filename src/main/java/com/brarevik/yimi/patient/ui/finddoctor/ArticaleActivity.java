/*
 * Shows one medical article. onCreate inflates the layout with a title bar, reads "articleID" from
 * the intent extras and starts ArticleLoadThread. It then binds the title and content views, which
 * are public fields of this activity.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ArticleHandler;
import unnamed.ArticleLoadThread;
import unnamed.ToolbarUtils;

/**
 * 医学文章 (查看医学文章页面)
 */
public class ArticaleActivity extends BaseActivity {
	public TextView titleView; // 文章标题
	public TextView contentView; // 文章内容
	public String articleId; // 文章编号

	private Handler handler= new ArticleHandler(this);

	public static Handler getHandler(ArticaleActivity self) {
		return self.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//获取view界面
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_artical,"文章内容","back","");

		Bundle bundle = this.getIntent().getExtras();
		// getExtras() must be non-null, and a missing "articleID" leaves articleId null.
		articleId = bundle.getString("articleID");

		//加载文章
		loadArticle();
		//初始化页面元素
		titleView = (TextView) findViewById(R.id.artical_title);
		contentView = (TextView) findViewById(R.id.artical_content);

	}

	//加载文章数据
	private void loadArticle() {
		new ArticleLoadThread(this).start();
	}

}
