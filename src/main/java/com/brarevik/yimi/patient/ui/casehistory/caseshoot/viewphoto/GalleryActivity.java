/*
 * Full-screen viewer that shows the image URLs passed in the launching intent as swipeable pages.
 * onCreate reads the "ViewType", "ImgUrl" and "position" extras. loadImages builds one zoomable
 * PhotoView per URL, and that view list is handed to a GalleryPagerAdapter on a ViewPagerFixed,
 * which opens on the requested page. The current page index lives in position, which outside
 * helpers read and write through the static getPosition and setPosition. updatePageCounter renders
 * that index as a one-based "n/total" counter.
 */
package com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryCloseListener;
import unnamed.GalleryImageListener;
import unnamed.GalleryPageListener;
import unnamed.GalleryPagerAdapter;
import unnamed.ImageOptions;

public class GalleryActivity extends BaseActivity {


	private Intent intent;

	private ViewPagerFixed viewPager;
	private List<String> imageUrls = new ArrayList<String>();// 图片资源

	private GalleryPagerAdapter pagerAdapter; // 自定义的图片适配器
	private ArrayList<View> pageViews = null;

	private Button backButton;// 返回按钮
	private Button counterButton;// 计数按钮
	private RelativeLayout topLayout;// 顶部布局
	private RelativeLayout bottomLayout;// 底部布局
	private int position;

	public static int getPosition(GalleryActivity activity) {
		return activity.position;
	}

	public static int setPosition(GalleryActivity activity, int position) {
		return activity.position = position;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest intent instead of
		// the launching one.
		this.setIntent(intent);
	}

	private OnPageChangeListener pageChangeListener = new GalleryPageListener(this); // 页面改变的监听器

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.gallery);

		/* 寻找控件 */
		topLayout = (RelativeLayout) findViewById(R.id.top_back_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_back_layout);
		backButton = (Button) findViewById(R.id.top_back_btn);
		counterButton = (Button) findViewById(R.id.bottom_counter_btn);
		backButton.setOnClickListener(new GalleryCloseListener(this, null));

		intent = getIntent();

		// 浏览图片的方式，"SingleImage"表示浏览单张图片
		String type = "" + intent.getStringExtra("ViewType");
		if (type.equals("SingleImage")) {
			// 单张图片，设置底部和顶部图层消失
			topLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
		// 解析得到传递过来的数据内容
		Bundle bundle = intent.getExtras();
		imageUrls = (List<String>) bundle.getSerializable("ImgUrl");
		// A missing "ImgUrl" extra becomes an empty list, giving zero pages and a greyed counter.
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		position = intent.getIntExtra("position", 0);

		// Runs after imageUrls is set because the total is its size; position 2 with five URLs
		// shows "3/5".
		updatePageCounter(position);

		viewPager = (ViewPagerFixed) findViewById(R.id.scrollLayout);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 将图片集合转换成View集合
		this.loadImages(imageUrls);

		pagerAdapter = new GalleryPagerAdapter(GalleryActivity.this, pageViews);// 构建适配器

		// 设置数据
		viewPager.setAdapter(pagerAdapter);

		// 设置间隔
		viewPager.setPageMargin(this.getResources().getDimensionPixelOffset(R.dimen.page_margin_width));
		// Follows setAdapter so the pager has pages to select; the position defaults to 0 when the
		// extra is absent.
		viewPager.setCurrentItem(position);
	}

	/**
	 * 将图片集合转换成View集合
	 */
	private void loadImages(List<String> imageUrls) {
		// Created lazily and only appended to, so pages line up with URLs by index.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}

		// URL图片集合
		for (int i = 0; i < imageUrls.size(); i++) {
			PhotoView image = new PhotoView(this);
			image.setBackgroundColor(Color.BLACK);
			// displayImage returns at once and loads in the background, so the pager is built
			// before any image has arrived.
			ImageLoader.getInstance().displayImage(imageUrls.get(i), image,
					ImageOptions.hospitalOptions,
					new GalleryImageListener(this));
			image.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			pageViews.add(image);
		}
	}

	/**
	 * 更改计数器按钮的数据
	 */
	public void updatePageCounter(int position) {
		if (imageUrls.size() > 0) {
			counterButton.setText((position + 1) + "/" + imageUrls.size());
			counterButton.setPressed(false);
			counterButton.setClickable(false);
			counterButton.setTextColor(Color.WHITE);
		} else {
			counterButton.setPressed(false);
			counterButton.setClickable(false);
			counterButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}



}
