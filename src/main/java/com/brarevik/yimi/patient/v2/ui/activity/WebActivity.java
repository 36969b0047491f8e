/*
 * Shows a web page in a full-screen WebView. start puts the url and a title into the intent,
 * onCreate loads the url, and the back key steps through page history before leaving. Page
 * navigation goes through WebUrlOverrideClient and the back button through
 * WebActivityBackClickListener, both built with this activity. getWebView lets such outside
 * classes reach the private WebView.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.WebActivityBackClickListener;
import unnamed.WebUrlOverrideClient;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private ImageButton backButton;

    public static WebView getWebView(WebActivity activity) {
        return activity.webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        intent.getStringExtra("title");
        // This must come before setContentView, because Android throws if a window feature is
        // requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);

        // 返回按钮
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setImageResource(R.drawable.iv_title_gobucks);
        backButton.setOnClickListener(new WebActivityBackClickListener(this));
        // 内容
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(url);

        // 如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebUrlOverrideClient(this));
        //自适应屏幕
        WebSettings webSettings = webView.getSettings();
        // A wide viewport plus overview mode start the page zoomed out so its width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Scripts run for every page this view loads, including pages reached through links.
        webSettings.setJavaScriptEnabled(true);

        //屏蔽缩放控件，按钮
        webView.getSettings().setBuiltInZoomControls(false);
        //支持放大缩小
        webView.getSettings().setSupportZoom(true);

        // Gives the WebView focus right away so touch and key input go to the page.
        webView.requestFocusFromTouch();
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. With no history it calls onBackPressed and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK)  //表示按返回键时的操作
        {
            if (webView.canGoBack())   //如果webhistory不为空
            {
                webView.goBack();//goBack()表示返回webView的上一页面
                return true;
            } else {
                onBackPressed();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callers pass the page address and a title, and onCreate reads the address back under the
     * same "url" key.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
