/*
 * Shows a text article chosen by the integer "item" extra. onCreate sets the layout, picks a
 * title-bar string for the listed item values, and starts an AgreementFetchThread with the item as
 * the article id. showArticle renders the "articleInfo" entry of articleData as HTML in the text
 * view. The handler built from AgreementHandler is exposed through getHandler.
 */
package com.brarevik.yimi.patient.ui.agreement;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.Map;

import unnamed.AgreementFetchThread;
import unnamed.AgreementHandler;
import unnamed.ToolbarUtils;

public class AgreementDetailActivity extends BaseActivity{
	private TextView contentView;
	private Bundle extras;
	/**
	 * Public, so code outside this class can fill it before showArticle runs; while it is null the
	 * page is empty.
	 */
	public Map<String, Object> articleData;

	private Handler handler = new AgreementHandler(this);

	public static Handler getHandler(AgreementDetailActivity activity) {
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ToolbarUtils.initWindow(this, R.layout.activity_read_agreement);

		contentView = (TextView)findViewById(R.id.textContent);
		extras = this.getIntent().getExtras();
		int item = extras.getInt("item");
		// An item value not listed here leaves the title bar unconfigured, but the article is
		// still requested.
		switch (item) {
		case 188:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_appoint),"back","");
			break;
		case 189:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_diagno),"back","");
			break;
		case 190:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_iwant_illness),"back","");
			break;
		case 191:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_iwant_team),"back","");
			break;

		case 192:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_hospital),"back","");
			break;
		case 212:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.name_about_us),"back","");
			break;
		case 213:
			ToolbarUtils.setupTitleBar(AgreementDetailActivity.this,
					this.getString(R.string.read_agree_secret),"back","");
			break;
		}
		// The id is the item number as a string, e.g. 188 becomes "188".
		loadArticle(item + "");
	}

	public void showArticle()
	{
		String html;
		if (articleData == null) {
			html = "";
		} else {
			html = articleData.get("articleInfo").toString();
		}
		// Html.fromHtml turns the markup into styled text, so tags in articleInfo are not shown
		// literally.
		contentView.setText(Html.fromHtml(html));
	}

	private void loadArticle(String articleId) {
		new AgreementFetchThread(this, articleId).start();
	}
}
