/*
 * Shows a web page under a custom title bar. openPage starts it from the activity on top of
 * ActivityStackManager, passing "URL" and "Title" extras. onCreate builds the bar, loads the URL
 * into the WebView, attaches the link client and long-press listener, and sets wide-viewport,
 * JavaScript and pinch-zoom options. The back key first steps through the page history and only
 * then leaves.
 */
package com.brarevik.yimi.patient.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.ActivityStackManager;
import unnamed.WebBackClickListener;
import unnamed.WebLinkClient;
import unnamed.WebLongClickListener;

/**
 * 
 * 自定义一个WebView容器
 * 
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView; // 核心WebView
	private RelativeLayout titleBar; // 顶部标题栏
	private ImageButton backButton;
	private ImageButton closeButton;
	private TextView titleText;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取窗口参数
		String url = getIntent().getStringExtra("URL");
		// A null or empty title leaves the bar's text blank.
		String title = getIntent().getStringExtra("Title");

		// 加载视图
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.title_bar_ver2);
		
		titleBar = (RelativeLayout) this.findViewById(R.id.CustomActionBar);
		backButton = (ImageButton) titleBar.findViewById(R.id.BackButton);
		closeButton = (ImageButton) titleBar.findViewById(R.id.CloseButton);
		titleText = (TextView) titleBar.findViewById(R.id.TitleText);
		
		if (title != null && !title.isEmpty()) {
			titleText.setText(title);
		} else {
			titleText.setText("");
		}
		
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(new WebBackClickListener(this));

		// 界面参数初始化
		webView = (WebView) findViewById(R.id.webViewContainer);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebLinkClient(this)); 
		WebSettings webSettings = webView.getSettings();
		// A wide viewport together with overview mode lays the page out at its own width and zooms
		// it out to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true); // 是否允许执行JS
		// Zooming is still allowed, but only by pinch, since the on-screen zoom controls stay
		// hidden.
		webSettings.setBuiltInZoomControls(false); // 显示放大缩小 controler
		webSettings.setSupportZoom(true); // 可以缩放
		webView.requestFocusFromTouch();
		webView.setOnLongClickListener(new WebLongClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history. With no history left, onBackPressed runs here and
		// the key is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {		
			// Back first walks the WebView history. With no history left, onBackPressed runs and
			// the key is consumed.
			if (webView.canGoBack()) {
				webView.goBack(); // 返回前一个页面
				return true;
			} 
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/*
	 * 打开网页
	 */
	public static void openPage(String url, String title) {
		// The activity on top of the stack serves both as the intent's context and as the starter.
		// It is looked up twice, once per call.
		Intent i = new Intent(ActivityStackManager.getInstance().peek(), WebViewActivity.class);
		i.putExtra("URL", url);
		i.putExtra("Title", title);
		ActivityStackManager.getInstance().peek().startActivity(i);
	}
	
}
