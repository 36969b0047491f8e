/*
 * Hosts a full-screen WebView that loads homeUrl with JavaScript on, and passes images picked in
 * the system chooser back to the page's file inputs. The WebChromeClient gets this activity;
 * setFilePathCallbacks stores the page's callback and openImageChooser opens the picker with
 * request code 10000. onActivityResult sends that result to the array callback through
 * handleFileChooserResult, or else to the single-Uri callback. It then clears the callback it
 * used, so each pick is delivered only once. The back key steps back through WebView history
 * before leaving the activity.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import unnamed.LoginWebChromeClient;
import unnamed.LoginWebLongClickListener;
import unnamed.LoginWebViewClient;

public class LoginWebActivity extends BaseActivity {

    private WebView webView;//主要的webView

    /**
     * Single-Uri form; this class only reads and clears it.
     */
    private ValueCallback<Uri>  filePathCallback;//上传文件拿到的数据
    /**
     * Array form, set through setFilePathCallbacks.
     */
    private ValueCallback<Uri[]>  filePathCallbacks;//上传文件拿到的数据

    /**
     * Loaded once, at the end of initWebView.
     */
    private String homeUrl = "http://web.example" ;//首页的url

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏。下面两行代码的顺序不要更换
        setContentView(R.layout.activity_login_webview);
        initWebView();
    }

    //初始化WebView
    private void initWebView() {
        webView = (WebView) findViewById(R.id.jsbridge_webview);
        //设置WebViewClient
        webView.setWebViewClient(new LoginWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        //设置使用预览模式
        webSettings.setUseWideViewPort(true);
        //设置网页自适应缩放
        webSettings.setLoadWithOverviewMode(true);
        //设置是否允许webView使用JavaScript脚本，默认为false
        webSettings.setJavaScriptEnabled(true);
        //设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);

        //打开页面给webview焦点
        webView.requestFocusFromTouch();
        //设置长按监听
        webView.setOnLongClickListener(new LoginWebLongClickListener(this));
        //设置WebChromeClient
        webView.setWebChromeClient(new LoginWebChromeClient(this));


        webView.loadUrl(homeUrl);

    }

    //处理文件选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            // Results with no pending callback are dropped, for example a second result after the
            // callback was cleared.
            if (null == filePathCallback && null == filePathCallbacks) return;
            // Null for a cancelled pick or an empty intent; the single-Uri callback then receives
            // null.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // When both callbacks are set, only the array one is served.
            if(filePathCallbacks != null){
                handleFileChooserResult(requestCode, resultCode, intent);
            }else if(filePathCallback != null){
                //将结果返回给JavaScript
                filePathCallback.onReceiveValue(result);
                // Cleared so the same callback is never invoked twice.
                filePathCallback = null;
            }
        }
    }

    /**
     * @description Android 5.0及以上系统的文件选择结果处理
     * @param requestCode 请求code
     * @param resultCode 结果code
     * @param intent 返回的数据
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Repeats the caller's checks, so a direct call with another code or no pending callback
        // does nothing.
        if(requestCode != 10000
                || filePathCallbacks == null){
            return;
        }
        // Stays null on cancel or a missing intent, and null is then passed on as is.
        Uri[] result = null;
        if(resultCode == RESULT_OK && intent != null){
            String dataString = intent.getDataString();
            ClipData   clipData = intent.getClipData();
            // A multi-select returns ClipData; for example, 3 picked images give a 3-element array
            // in item order.
            if(clipData != null){
                result = new Uri[clipData.getItemCount()];
                for(int i = 0; i < clipData.getItemCount(); i ++){
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
           // A data string replaces any clip array, so an intent with a data URI and 2 clip items
           // yields a 1-element array.
           if(dataString != null){
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        //result可以为null
        filePathCallbacks.onReceiveValue(result);
        // Cleared so the array callback is used only once per pick.
        filePathCallbacks = null;
    }

    /**
     * @description 导入图片
     */

    private void launchImagePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    //设置回退键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches; every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
               onBackPressed();
               return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the calling activity after launching, so the caller is no longer on the back stack.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context, LoginWebActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Lets the chrome client store the page's array callback before calling openImageChooser.
     */
    public static void setFilePathCallbacks(LoginWebActivity activity, ValueCallback<Uri[]> callbacks) {
        activity.filePathCallbacks = callbacks;
    }

    public static void openImageChooser(LoginWebActivity activity) {
        activity.launchImagePicker();
    }
}
