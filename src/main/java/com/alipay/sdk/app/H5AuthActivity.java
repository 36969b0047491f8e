/*
 * Shows a web page in a full-screen WebView for an authorization flow, taking the address from the
 * intent's "url" extra and closing at once if it is missing or fails the WebUtils.isAllowedUrl
 * check. The back button and finish() turn the outcome into a shared AuthResult.result value and
 * wake one thread waiting on AuthLock.lock. Static accessors expose the private flags, dialog,
 * handler and timeout runnable to code outside the class, such as the web view client and timeout
 * task built with this activity.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import unnamed.AuthLock;
import unnamed.AuthWebViewClient;
import unnamed.FileDownloadListener;
import unnamed.BrowserDownloadListener;
import unnamed.TimeoutTask;
import unnamed.AuthResult;
import unnamed.WebUtils;
import unnamed.LoadingDialog3;

@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {

    // 加载页面容器
    private WebView webView;
    // 加载Dialog标示
    private LoadingDialog3 loadingDialog;
    private boolean pageFinished;
    // 网络是否出错
    private boolean errorOccurred;

    private Handler handler;
    /**
     * Built once per activity and handed out through getTimeoutTask.
     */
    private Runnable timeoutTask = new TimeoutTask(this);

    /**
     * Always returns true; the flag is read by onBackPressed to report a network error.
     */
    public static boolean markErrorOccurred(H5AuthActivity alipayActivity) {
        alipayActivity.errorOccurred = true;
        return true;
    }

    /**
     * Returns the value just stored so a caller can use the assignment inline.
     */
    public static boolean setPageFinished(H5AuthActivity action, boolean finished) {
        action.pageFinished = finished;
        return finished;
    }

    public static boolean isPageFinished(H5AuthActivity action) {
        return action.pageFinished;
    }


    /**
     * Creates the dialog lazily; if show() throws, the reference is dropped so the next call
     * builds a fresh one.
     */
    public static void showLoadingDialog(H5AuthActivity action) {
        if (action.loadingDialog == null) {
            action.loadingDialog = new LoadingDialog3(action, "正在加载");
        }
        try {
            action.loadingDialog.show();
        } catch (Exception localException) {
            action.loadingDialog = null;
        }
    }

    public static Runnable getTimeoutTask(H5AuthActivity action) {
        return action.timeoutTask;
    }

    public static Handler getHandler(H5AuthActivity action) {
        return action.handler;
    }

    /**
     * The reference is always cleared, so a later show builds a new dialog.
     */
    public static void dismissLoadingDialog(H5AuthActivity action) {
        if (action.loadingDialog != null) {
            action.loadingDialog.dismiss();
        }
        action.loadingDialog = null;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle paramBundle) {

        super.onCreate(paramBundle);

        String str;
        try {
            // With no extras, or if reading them throws, the activity closes before any view is
            // built; finish() still wakes the waiting thread.
            Bundle localBundle = getIntent().getExtras();
            if (localBundle == null) {
                finish();
                return;
            }

            str = localBundle.getString("url");
        } catch (Exception localException) {
            finish();
            return;
        }
        // The URL must pass this check before any window or WebView setup runs.
        if (!WebUtils.isAllowedUrl(str)) {
            finish();
            return;
        }
        // Must run before setContentView, or the framework rejects the feature request.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler = new Handler(getMainLooper());
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        // -1 is MATCH_PARENT for both width and height; the weight set below lets the WebView fill
        // the vertical layout.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(linearLayout, localLayoutParams);

        this.webView = new WebView(getApplicationContext());

        localLayoutParams.weight = 1.0F;

        webView.setVisibility(View.VISIBLE);
        linearLayout.addView(webView, localLayoutParams);

        WebSettings settings = webView.getSettings();

        // Keeps the default user agent and appends the suffix.
        settings.setUserAgentString(settings.getUserAgentString() + WebUtils.getUserAgentSuffix(getApplicationContext()));
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size 8 points above the WebView's own default.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new AuthWebViewClient(this, (byte) 0));
        webView.setDownloadListener(new FileDownloadListener(this));

        webView.loadUrl(str);

        webView.setDownloadListener(new BrowserDownloadListener(this));

        if (Build.VERSION.SDK_INT >= 7) {
            try {
                // Enabled through reflection; any failure is ignored and the page loads without
                // DOM storage.
                Method localMethod = webView.getSettings().getClass().getMethod("setDomStorageEnabled", boolean.class);
                if (localMethod != null)
                    localMethod.invoke(webView.getSettings(), true);
            } catch (Exception localException1) {

            }
        }

        // 移除系统注入的JS接口
        try {
            // If the direct call throws, the same three names are removed through reflection, and
            // failures there are ignored as well.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable localThrowable1) {
            try {
                Method localMethod = webView.getClass().getMethod("removeJavascriptInterface", String.class);
                if (localMethod != null) {
                    localMethod.invoke(webView, "searchBoxJavaBridge_");
                    localMethod.invoke(webView, "accessibility");
                    localMethod.invoke(webView, "accessibilityTraversal");
                }
            } catch (Throwable localThrowable2) {
            }
        }

        // From KitKat on, cached content is used when present instead of the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void onBackPressed() {
        // With no page history, back means the user cancelled, so a cancel result is stored before
        // closing.
        if (!webView.canGoBack()) {
            AuthResult.result = AuthResult.cancelResult();
            finish();
            return;
        }

        // With history and a recorded network error, back closes the page with a network-error
        // result whose last field is empty.
        if (errorOccurred) {
            q err = q.a(q.NETWORK_ERROR.a());
            AuthResult.result = AuthResult.buildResult(err.a(), err.b(), "");
            finish();
        }
    }

    @Override
    public void finish() {
        // notify() requires holding the lock's monitor, hence the synchronized block; it wakes one
        // waiting thread before the activity closes.
        synchronized (AuthLock.lock) {
            try {
                // 通知等待中的线程继续执行
                AuthLock.lock.notify();
            } catch (Exception ignore) {
            }
        }
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        // Only forwards to the base class.
        super.onConfigurationChanged(paramConfiguration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // do something to recycle
        if (this.webView != null) {
            // Child views are removed before destroy(); errors from destroy() are ignored and the
            // field is cleared so it cannot be reused.
            this.webView.removeAllViews();
            try {
                this.webView.destroy();
            } catch (Throwable localThrowable) {
            }
            this.webView = null;
            this.webView = null;
        }
    }

}
