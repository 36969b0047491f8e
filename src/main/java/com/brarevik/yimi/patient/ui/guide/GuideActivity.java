/*
 * Shows a four-page intro ViewPager with one indicator dot per page under it. The image loader is
 * configured first from the screen size, because each page image is loaded through it right after.
 * The adapter, page-change, touch and handler helpers each get this activity and reach the page
 * views, dots and shared current-page counter through the static getters. The image on the last
 * page gets the click listener.
 */
package com.brarevik.yimi.patient.ui.guide;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.GuideOkClickListener;
import unnamed.GuideTouchListener;
import unnamed.GuideHandler;
import unnamed.GuidePagerAdapter;
import unnamed.GuidePageChangeListener;
import unnamed.CallerInfo;
import unnamed.Logger;
import unnamed.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * app引导页面
 */
public class GuideActivity extends BaseActivity {
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView[] dotImages;
	private ImageView dotImage;
	/**
	 * Atomic so the handler and the listeners can share one page counter.
	 */
	private AtomicInteger currentPage= new AtomicInteger(0);
	private boolean autoScroll=true;
	private ViewGroup rootLayout;
	private ViewGroup dotContainer;
	/**
	 * Used only as the log tag here.
	 */
	private String deviceId=CallerInfo.getCallerClassName();

	private final Handler handler = new GuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must run before the displayImage calls below, since it sets up the ImageLoader they use.
        initScreenDimensions();//初始化屏幕长宽
		Logger.log(deviceId,"initImageLoader");
		// Placed before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = getLayoutInflater();
		final View v1 = inflater.inflate(R.layout.welcomeone, null);
		ImageView imageView1=(ImageView)v1.findViewById(R.id.wcl_imageView);
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.guide_0, imageView1, null, null);
		final View v2=inflater.inflate(R.layout.welcometwo, null);
		ImageView imageView2=(ImageView)v2.findViewById(R.id.wcl_imageView);
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.guide_1, imageView2, null, null);
		final View v3=inflater.inflate(R.layout.welcomethree, null);
		ImageView imageView3=(ImageView)v3.findViewById(R.id.wcl_imageView);
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.guide_2, imageView3, null, null);
		final View v4=inflater.inflate(R.layout.welcomefour, null);
		ImageView imageView4=(ImageView)v4.findViewById(R.id.wcl_imageView);
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.guide_3, imageView4, null, null);
		// Only the fourth page's image takes a click, so the guide is left from its last page.
		imageView4.setOnClickListener(new GuideOkClickListener(this));
		pageViews = new ArrayList<View>();
		pageViews.add(v1);
		pageViews.add(v2);
		pageViews.add(v3);
		pageViews.add(v4);

		// 创建图片到低栏代表当前页面
		dotImages = new ImageView[pageViews.size()];
		rootLayout = (ViewGroup) inflater.inflate(R.layout.guide, null);
		dotContainer = (ViewGroup) rootLayout
				.findViewById(R.id.dotContainer);
		viewPager = (ViewPager) rootLayout.findViewById(R.id.welvp);
		for( int i = 0; i<pageViews.size(); i++ ){
			dotImage = new ImageView(this);
			// Size and padding are raw pixels, not dp, so the dots look smaller on denser screens.
			dotImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotImage.setPadding(3, 0, 3, 0);
			dotImage.setScaleType(ScaleType.CENTER_INSIDE);
			dotImages[i] = dotImage;
			// Page 0 starts selected; all other dots start unselected.
			if( i==0 )
				dotImages[i].setImageResource(R.drawable.page_indicator);
			else
				dotImages[i].setImageResource(R.drawable.page_indicator_not_select);
			dotContainer.addView(dotImages[i]);
		}

		// The root layout is inflated by hand so the dots and pager can be set up before it
		// becomes the content view.
		setContentView(rootLayout);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setOnTouchListener(new GuideTouchListener(this));
	}


	/**
	 * 初始化屏幕长宽
	 */
	public void initScreenDimensions(){
		Display display = getWindowManager().getDefaultDisplay();
		// The first log uses the older getWidth/getHeight values; getSize below fills a Point with
		// the same display size for the loader.
		Logger.log("device screen dimensions  ", display.getWidth() + "; "
				+ display.getHeight());
		Point point=new Point();
		display.getSize(point);
		int screenWidth=point.x;
		int screenHeight=point.y;
		Logger.log("device screen dimensions  ", screenWidth + "; "
				+ screenHeight);
		ImageOptions.initImageLoader(getApplicationContext(),screenWidth, screenHeight);
	}

	public static ViewPager getViewPager(GuideActivity activity) {
		return activity.viewPager;
	}

	public static ArrayList<View> getPageViews(GuideActivity activity) {
		return activity.pageViews;
	}

	public static ImageView[] getDotImages(GuideActivity activity) {
		return activity.dotImages;
	}

	public static AtomicInteger getCurrentPage(GuideActivity activity) {
		return activity.currentPage;
	}

	/**
	 * Only the setter is shown; autoScroll starts as true.
	 */
	public static void setAutoScroll(GuideActivity activity, boolean autoScroll) {
		activity.autoScroll = autoScroll;
	}
}
