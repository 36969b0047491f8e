/*
 * Shows a department's recent activity: up to three articles, the first message and up to two
 * gifts. onCreateView looks up the views and points the three more buttons at onClick, which
 * passes clicks to the listener set through setClickListener. setData stores the department map
 * and binds it at once, catching any failure. tryBind binds the stored map again if one exists and
 * returns true only when there is none. bindData parses the JSON text held under geArticles,
 * comMessages and expsGifts into lists of maps and fills the views from them, so the views must
 * exist before either entry point binds.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ImageOptions;
import unnamed.JsonUtil;

/** 
 * 科室动态
 */
public class DepartmentDynamicFragment extends Fragment implements
		OnClickListener {
	RelativeLayout articleRow1;
	RelativeLayout articleRow2;
	RelativeLayout articleRow3;
	TextView firstArticleName;
	TextView firstArticleSummary;
	TextView firstArticlePublisher;
	TextView firstArticleTime;
	TextView secondArticleName;
	TextView secondArticleSummary;
	TextView secondArticlePublisher;
	TextView secondArticleTime;
	TextView thirdArticleName;
	TextView thirdArticleSummary;
	TextView thirdArticlePublisher;
	TextView thirdArticleTime;
	TextView messageTitle;
	TextView messageContent;

	private LinearLayout firstGiftLayout;
	private LinearLayout secondGiftLayout;
	TextView firstGiftMessage;
	TextView secondGiftMessage;
	TextView firstGiftNickName;
	TextView secondGiftNickName;

	ImageView firstGiftImage;
	ImageView secondGiftImage;

	Button articleMoreButton;
	Button messageMoreButton;
	Button giftMoreButton;

	/**
	 * These lists hold the parsed results of the latest bind, and every bindData call replaces
	 * them.
	 */
	List<Map<String, Object>> articleList;
	List<Map<String, Object>> messageList;
	List<Map<String, Object>> giftList;

	/**
	 * This is the map passed to setData. Its three list keys hold JSON strings, not lists. Null
	 * means there is nothing to bind yet, and tryBind checks for that.
	 */
	Map<String, Object> deptData;

	OnClickListener clickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 设置XML
		View fragmentView = inflater.inflate(
				R.layout.fragment_department_dynamic, container, false);

		articleRow1 = (RelativeLayout) fragmentView
				.findViewById(R.id.article_row_1);
		articleRow2 = (RelativeLayout) fragmentView
				.findViewById(R.id.article_row_2);
		articleRow3 = (RelativeLayout) fragmentView
				.findViewById(R.id.article_row_3);

		// The three article rows reuse the same child ids (title, summary, publisher, crate_time),
		// so each child is found inside its own row rather than in the whole fragment view.
		firstArticleName = (TextView) articleRow1.findViewById(R.id.title);
		firstArticleSummary = (TextView) articleRow1.findViewById(R.id.summary);
		firstArticlePublisher = (TextView) articleRow1
				.findViewById(R.id.publisher);
		firstArticleTime = (TextView) articleRow1.findViewById(R.id.crate_time);

		secondArticleName = (TextView) articleRow2.findViewById(R.id.title);
		secondArticleSummary = (TextView) articleRow2.findViewById(R.id.summary);
		secondArticlePublisher = (TextView) articleRow2
				.findViewById(R.id.publisher);
		secondArticleTime = (TextView) articleRow2
				.findViewById(R.id.crate_time);

		thirdArticleName = (TextView) articleRow3.findViewById(R.id.title);
		thirdArticleSummary = (TextView) articleRow3.findViewById(R.id.summary);
		thirdArticlePublisher = (TextView) articleRow3
				.findViewById(R.id.publisher);
		thirdArticleTime = (TextView) articleRow3.findViewById(R.id.crate_time);

		messageTitle = (TextView) fragmentView.findViewById(R.id.message_title);
		messageContent = (TextView) fragmentView
				.findViewById(R.id.message_content);

		firstGiftLayout = (LinearLayout) fragmentView
				.findViewById(R.id.gift_one);
		secondGiftLayout = (LinearLayout) fragmentView
				.findViewById(R.id.gift_two);

		firstGiftMessage = (TextView) fragmentView
				.findViewById(R.id.first_gift_message);
		secondGiftMessage = (TextView) fragmentView
				.findViewById(R.id.second_gift_message);
		firstGiftNickName = (TextView) fragmentView
				.findViewById(R.id.first_gift_nick_name);
		secondGiftNickName = (TextView) fragmentView
				.findViewById(R.id.second_gift_nick_name);

		firstGiftImage = (ImageView) fragmentView
				.findViewById(R.id.frist_gift_image);
		secondGiftImage = (ImageView) fragmentView
				.findViewById(R.id.second_gift_image);

		articleMoreButton = (Button) fragmentView
				.findViewById(R.id.article_more_button);
		messageMoreButton = (Button) fragmentView
				.findViewById(R.id.message_more_button);
		giftMoreButton = (Button) fragmentView
				.findViewById(R.id.gift_more_button);

		articleMoreButton.setOnClickListener(this);
		messageMoreButton.setOnClickListener(this);
		giftMoreButton.setOnClickListener(this);

		return fragmentView;
	}

	/** 绑定数据 */
	private void bindData() {

		// All three keys must be present, since toString on a missing key throws. A null result
		// from JsonUtil is treated below the same as an empty list.
		articleList = JsonUtil.jsonToMapList(deptData.get("geArticles")
				.toString());
		messageList = JsonUtil.jsonToMapList(deptData.get("comMessages")
				.toString());
		giftList = JsonUtil
				.jsonToMapList(deptData.get("expsGifts").toString());

		// The rows follow the list size. With 0 articles all three are hidden, with 1 rows 2 and 3
		// are hidden, and with 2 row 3 is hidden. With 3 or more, all three are filled and later
		// articles are not shown. Rows are only ever hidden here, never made visible again. Each
		// shown article needs articleName, articleSummary, publisherName and createTime.
		if (articleList == null || articleList.size() == 0) {
			articleRow1.setVisibility(View.GONE);
			articleRow2.setVisibility(View.GONE);
			articleRow3.setVisibility(View.GONE);
		} else if (articleList.size() == 1) {
			articleRow2.setVisibility(View.GONE);
			articleRow3.setVisibility(View.GONE);

			firstArticleName.setText(articleList.get(0).get("articleName")
					.toString());
			firstArticleSummary.setText(articleList.get(0).get("articleSummary")
					.toString());
			firstArticlePublisher.setText(articleList.get(0)
					.get("publisherName").toString());
			firstArticleTime.setText(articleList.get(0).get("createTime")
					.toString());
		} else if (articleList.size() == 2) {
			articleRow3.setVisibility(View.GONE);

			firstArticleName.setText(articleList.get(0).get("articleName")
					.toString());
			firstArticleSummary.setText(articleList.get(0).get("articleSummary")
					.toString());
			firstArticlePublisher.setText(articleList.get(0)
					.get("publisherName").toString());
			firstArticleTime.setText(articleList.get(0).get("createTime")
					.toString());

			secondArticleName.setText(articleList.get(1).get("articleName")
					.toString());
			secondArticleSummary.setText(articleList.get(1)
					.get("articleSummary").toString());
			secondArticlePublisher.setText(articleList.get(1)
					.get("publisherName").toString());
			secondArticleTime.setText(articleList.get(1).get("createTime")
					.toString());
		} else {
			firstArticleName.setText(articleList.get(0).get("articleName")
					.toString());
			firstArticleSummary.setText(articleList.get(0).get("articleSummary")
					.toString());
			firstArticlePublisher.setText(articleList.get(0)
					.get("publisherName").toString());
			firstArticleTime.setText(articleList.get(0).get("createTime")
					.toString());

			secondArticleName.setText(articleList.get(1).get("articleName")
					.toString());
			secondArticleSummary.setText(articleList.get(1)
					.get("articleSummary").toString());
			secondArticlePublisher.setText(articleList.get(1)
					.get("publisherName").toString());
			secondArticleTime.setText(articleList.get(1).get("createTime")
					.toString());

			thirdArticleName.setText(articleList.get(2).get("articleName")
					.toString());
			thirdArticleSummary.setText(articleList.get(2).get("articleSummary")
					.toString());
			thirdArticlePublisher.setText(articleList.get(2)
					.get("publisherName").toString());
			thirdArticleTime.setText(articleList.get(2).get("createTime")
					.toString());
		}

		// Only the first message is shown. With no messages, the title and content keep the text
		// they already had.
		if (messageList == null || messageList.size() == 0) {

		} else {
			messageTitle.setText(messageList.get(0).get("msgTitle").toString());
			messageContent
					.setText(messageList.get(0).get("msgContent").toString());
		}

		// The gift layouts are only switched to visible here. With no gifts they keep whatever
		// visibility the layout gives them.
		if (giftList == null || giftList.size() <= 0) {

		} else {
			firstGiftLayout.setVisibility(View.VISIBLE);
			// The image address is ApiClient.baseUrl followed by the giftPicture value, so
			// giftPicture must be a path relative to that base. ImageLoader loads the image
			// asynchronously into the view, using the thumbnail options and the fade-in listener.
			ImageLoader.getInstance().displayImage(
					ApiClient.baseUrl + giftList.get(0).get("giftPicture").toString(),
					firstGiftImage, ImageOptions.thumbnailOptions,
					ImageOptions.fadeInListener);
			firstGiftMessage
					.setText(giftList.get(0).get("giftMessage").toString());
			firstGiftNickName.setText(giftList.get(0).get("nickName")
					.toString());

			// The second gift is filled only when at least two gifts exist. Gifts after the second
			// are not shown.
			if (giftList.size() > 1) {
				secondGiftLayout.setVisibility(View.VISIBLE);
				ImageLoader
						.getInstance()
						.displayImage(
								ApiClient.baseUrl
										+ giftList.get(1).get("giftPicture")
												.toString(), secondGiftImage,
								ImageOptions.thumbnailOptions,
								ImageOptions.fadeInListener);
				secondGiftMessage.setText(giftList.get(1).get("giftMessage")
						.toString());
				secondGiftNickName.setText(giftList.get(1).get("nickName")
						.toString());
			}
		}
	}

	/** 初始化结果 */
	public boolean tryBind() {
		// Returns false after binding, and true when there is no data and nothing was bound.
		// Unlike setData, this method lets any exception from bindData pass to the caller.
		if (deptData != null) {
			bindData();
			return false;
		} else {
			// 没有数据
			return true;
		}
	}

	/** 设置数据 */
	public void setData(Map<String, Object> deptData) {
		this.deptData = deptData;
		// Any exception from bindData is caught, such as a missing key or a call made before
		// onCreateView. Its stack trace is printed, and the views
		// may be left partly bound.
		try {
			bindData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置点击事件监听器 */
	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// Clicks from the three more buttons are passed on unchanged. With no listener set, they
		// are dropped.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

}
