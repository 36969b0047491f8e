/*
 * Covers app-wide screens and services beyond case history: the main shell, the web and agreement
 * pages, ApiClient's handling of expired logins and failed requests, crash reporting, the update
 * download, the list chooser, the image viewer's timeout and two dialogs. Each test drives real
 * activities or a service through Robolectric controllers. It queues server answers before the
 * request goes out and then waits on toasts, started intents, finishing state or static login
 * fields.
 */
package com.brarevik.yimi.patient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.crash.report.SendCrashActivity;
import com.brarevik.yimi.patient.ui.agreement.AgreementDetailActivity;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.util.CustomDialogFragment;
import com.brarevik.yimi.patient.util.CustomParcelable2;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.util.WebViewActivity;
import com.brarevik.yimi.patient.util.camerabarcode.qr_codescan.MipcaActivityCapture;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListActivity;
import com.brarevik.yimi.patient.util.imageshower.ImageShowerActivity;
import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * No application is set at class level; only the expired-login test switches to SignedInApp
 * through a method-level Config.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Unlike the helpers in the case-history tests, returns null when no request to path was
     * recorded instead of failing on it.
     */
    private static String body(String path) {
        RecordedRequest request = TestServer.lastRequest(path);
        return request == null ? null : request.getBody().readUtf8();
    }

    /**
     * Each call removes one intent from Robolectric's queue, so calls must follow the order in
     * which the activity started them.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oldShellAsksPermissionOpensScannerAndMailboxAndBackGoesHome() {
        // setup makes the main screen ask for a permission; answering that request with DENIED
        // makes it toast the no-permission message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());

        ((RadioButton) main.findViewById(R.id.tab_message)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("消息 ", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        main.findViewById(R.id.relativelayout_scan).performClick();
        Intent scan = next(main);
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        main.findViewById(R.id.relativelayout_mailbox).performClick();
        assertEquals(MyMailBoxActivity.class.getName(), next(main).getComponent().getClassName());

        // Back on the main screen starts an intent with CATEGORY_HOME.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));

        // The scanner: this host has no camera, so the stand-in fails to open it.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        // The scanner opens the camera from the preview surface's callbacks, so each registered
        // callback is invoked by hand; with no camera the screen toasts and finishes.
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isFinishing());
    }

    /**
     * The URL and Title extras are shown; a followed link loads in the same view, back walks the
     * history while there is one, and only the back button finishes.
     */
    @Test
    public void webPageShowsTitleKeepsLinksInViewAndBackWalksHistory() {
        Intent intent = new Intent().putExtra("URL", "http://page.example/a").putExtra("Title", "帮助");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webViewContainer);
        assertEquals("http://page.example/a", shadowOf(web).getLastLoadedUrl());
        // Each load is pushed into the shadow's history by hand, so after the second page back
        // calls goBack once rather than finishing.
        shadowOf(web).pushEntryToHistory("http://page.example/a");
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.TitleText)).getText().toString());

        // true from shouldOverrideUrlLoading means the client handles the link itself, here by
        // loading it into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://page.example/b"));
        assertEquals("http://page.example/b", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://page.example/b");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.BackButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementShowsTheArticleOfItsItem() {
        // data is itself a JSON string; its articleInfo HTML becomes the text content once parsed.
        TestServer.reply("/api/common/serviceAgreement",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":\"{\\\"articleInfo\\\":\\\"<p>住院须知</p>\\\"}\"}");
        // The item extra picks the title shown and is sent as serviceType=192.
        Intent intent = new Intent().putExtra("item", 192);
        AgreementDetailActivity activity = Robolectric.buildActivity(AgreementDetailActivity.class, intent).setup().get();
        assertEquals("住院服务协议", ((TextView) activity.findViewById(R.id.titlecontent)).getText().toString());
        TextView content = activity.findViewById(R.id.textContent);
        TestServer.await(() -> content.getText().toString().contains("住院须知"));
        assertTrue(body("/api/common/serviceAgreement").contains("serviceType=192"));
    }

    /**
     * retCode 2 clears the stored login and opens the login screen; a request with no answer
     * reaches callers as retCode 0 with the network-error text.
     */
    @Test
    @Config(application = SignedInApp.class)
    public void apiClientSendsExpiredLoginToLoginAndAnswersFailuresAsNetworkError() {
        // retCode 2: the login has expired; the stored login is cleared and the login screen opens.
        TestServer.reply("/api/common/serviceAgreement", "{\"retCode\":2,\"retMsg\":\"登录失效\"}");
        AgreementDetailActivity activity = Robolectric.buildActivity(AgreementDetailActivity.class,
                new Intent().putExtra("item", 212)).setup().get();
        // The waits are in order: first the token is emptied, then the login intent is started
        // with FLAG_ACTIVITY_CLEAR_TOP; memberId and the Token preference in ThisAPP are emptied
        // as well.
        TestServer.await(() -> "".equals(PublicParams.token));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", PublicParams.memberId);
        assertEquals("", activity.getSharedPreferences("ThisAPP", 0).getString("Token", null));

        // No answer (here a 404): every caller gets retCode 0 with "网络异常", which the screen shows.
        TestServer.start();
        Robolectric.buildActivity(AgreementDetailActivity.class, new Intent().putExtra("item", 212)).setup();
        TestServer.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void crashReportIsSentAndTheScreenCloses() throws Exception {
        // Storage is reported mounted, and the trace file holds the exception text the report
        // should carry.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File trace = File.createTempFile("crash", ".trace");
        Files.write(trace.toPath(), "java.lang.IllegalStateException: boom".getBytes(StandardCharsets.UTF_8));
        TestServer.reply("/api/common/log", "{\"retCode\":1,\"retMsg\":\"\"}");
        SendCrashActivity activity = Robolectric.buildActivity(SendCrashActivity.class,
                new Intent().putExtra("logPath", trace.getPath())).setup().get();

        // The test takes the first Button under the content view, found depth-first; the send
        // reaches /api/common/log and on success the screen finishes with a thank-you toast.
        findButton(activity.findViewById(android.R.id.content)).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("成功将信息发送到服务器，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // The body is form-encoded, so it is URL-decoded as UTF-8 before searching for the
        // exception text.
        assertTrue(java.net.URLDecoder.decode(body("/api/common/log"), "utf-8").contains("IllegalStateException: boom"));
    }

    /**
     * Pre-order depth-first search: returns the view itself if it is a Button, else the first
     * match among its children in order, or null when none is found.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void updateDownloadThatIsNotThisAppsApkIsDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A fresh install: the app's folder on the card does not exist yet.
        File apk = new File(Environment.getExternalStorageDirectory(), "yimi/patient/patient.apk");
        assertFalse(apk.getParentFile().exists());
        // The reply is plain text rather than an apk, so the finished download is rejected: the
        // failed toast shows, the file is deleted and the service stops itself.
        TestServer.reply("/download/patient.apk", "not an android package");
        Intent intent = new Intent().putExtra("notifyId", 7).putExtra("url", TestServerUrl() + "/download/patient.apk");
        ServiceController<DownloadServices> controller = Robolectric.buildService(DownloadServices.class, intent).create();
        // startCommand queues the download, so downloadList holds exactly one entry right after it
        // returns.
        controller.startCommand(0, 1);
        DownloadServices service = controller.get();
        assertEquals(1, service.downloadList.size());

        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestServer.lastRequest("/download/patient.apk"));
        assertFalse(apk.exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * The test server's base URL, used to build the absolute URLs the download service and the
     * image viewer fetch.
     */
    private static String TestServerUrl() {
        return unnamed.ApiClient.baseUrl;
    }

    /** The hospital chooser (request 10003) as the forms open it, listing one hospital. */
    private static Intent hospitalChooser(Map<String, Object> first) {
        // The opening list is wrapped in CustomParcelable2 so it can travel as an intent extra,
        // alongside requestCode 10003 and an empty hosID.
        List<Map<String, Object>> start = new ArrayList<>();
        start.add(first);
        return new Intent().putExtra("requestCode", 10003).putExtra("hosID", "")
                .putExtra("list", new CustomParcelable2(start));
    }

    @Test
    public void chooseListSearchesHospitalsAndReturnsTheTappedOne() {
        HashMap<String, Object> first = new HashMap<>();
        first.put("hosName", "第一医院");
        Intent intent = hospitalChooser(first);
        ChooseListActivity activity = Robolectric.buildActivity(ChooseListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.choose_list_result);
        // Before any search the list shows only the entry passed in the intent.
        assertEquals(1, list.getAdapter().getCount());

        // An empty data array shows the no-results toast and empties the list.
        TestServer.reply("/api/common/hospital/allDefault", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[]}");
        ((EditText) activity.findViewById(R.id.choose_list_search_hospital)).setText("协和");
        activity.findViewById(R.id.choose_list_query_hospital).performClick();
        TestServer.await(() -> "未搜索到相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());

        TestServer.reply("/api/common/hospital/allDefault",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"hosName\":\"协和医院\",\"hosID\":\"h9\"}]}");
        activity.findViewById(R.id.choose_list_query_hospital).performClick();
        // The wait also checks the single item is no longer the initial map, so it cannot pass on
        // the old list; the search term is sent URL-encoded as name.
        TestServer.await(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != first);
        assertTrue(body("/api/common/hospital/allDefault").contains("name=%E5%8D%8F%E5%92%8C"));
        // populateItems makes the ListView build its row views so performItemClick can tap row 0;
        // the tapped map comes back as the map extra with RESULT_OK.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<?, ?> picked = (Map<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("map");
        assertEquals("h9", picked.get("hosID"));
    }

    /**
     * After recreate the chooser must still hold its list, so tapping row 0 still finishes with
     * RESULT_OK.
     */
    @Test
    public void chooseListReturnsTheTappedItemAfterRecreation() {
        HashMap<String, Object> first = new HashMap<>();
        first.put("hosName", "第一医院");
        Intent intent = hospitalChooser(first);
        ActivityController<ChooseListActivity> controller = Robolectric.buildActivity(ChooseListActivity.class, intent).setup();
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.choose_list_result);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void imageViewerClosedEarlyShowsNoLateWarning() {
        ActivityController<ImageShowerActivity> controller = Robolectric.buildActivity(ImageShowerActivity.class,
                new Intent().putExtra("ImgUrl", TestServerUrl() + "/img/none.jpg")).setup();
        // The viewer is destroyed before the 20-second mark; advancing the clock past it must show
        // no slow-network toast.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(ShadowToast.showedToast(controller.get().getString(R.string.notice_net_slow)));
    }

    /**
     * The title bar's home button shows the add dialog under tag addDialog; choosing text input
     * starts DiagnosisInputActivity and dismisses the dialog.
     */
    @Test
    public void caseHistoryAddDialogOpensTextInput() {
        CasehistoryActivity activity = Robolectric.buildActivity(CasehistoryActivity.class).setup().get();
        activity.findViewById(R.id.imgbtn_titlebar_home).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("addDialog");
        dialog.getDialog().findViewById(R.id.add_text_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DiagnosisInputActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void remarkDialogHandsTheNameBack() {
        // A WebViewActivity only supplies a host activity whose fragment manager the dialog can be
        // shown on.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("URL", "about:blank")).setup();
        WebViewActivity host = controller.get();
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message because the looper recycles the original
                // once handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        android.os.Bundle args = new android.os.Bundle();
        args.putString("job", "老王");
        args.putInt("position", 3);
        // The args carry the current name under job and the row position; on submit the handler
        // gets what 10001, the typed text as obj and the position as arg1.
        CustomDialogFragment dialog = new CustomDialogFragment(null, args, handler);
        dialog.show(host.getFragmentManager(), "changeNicknameDialog");
        ShadowLooper.idleMainLooper();
        EditText input = dialog.getDialog().findViewById(R.id.etRemarkInput);
        assertEquals("老王", input.getText().toString());
        input.setText("王叔");
        dialog.getDialog().findViewById(R.id.btnSubmitRemark).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals(10001, got.get(0).what);
        assertEquals("王叔", got.get(0).obj);
        assertEquals(3, got.get(0).arg1);
        assertFalse(dialog.isAdded());

        // Turning the screen while the dialog is shown closes it instead of crashing.
        new CustomDialogFragment(null, args, handler).show(host.getFragmentManager(), "changeNicknameDialog");
        ShadowLooper.idleMainLooper();
        // Recreating while the dialog is shown must leave no fragment under its tag in the new
        // activity.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("changeNicknameDialog"));
    }

    /**
     * Loading an image that never arrives keeps the loading dialog up; 20 seconds later it hides
     * and the slow-network toast shows, and a touch finishes the viewer.
     */
    @Test
    public void imageViewerWarnsAfterTwentySecondsAndClosesOnTap() {
        ImageShowerActivity activity = Robolectric.buildActivity(ImageShowerActivity.class,
                new Intent().putExtra("ImgUrl", TestServerUrl() + "/img/none.jpg")).setup().get();
        assertTrue(ImageShowerActivity.getLoadingDialog(activity).isShowing());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(ImageShowerActivity.getLoadingDialog(activity).isShowing());
        assertEquals(activity.getString(R.string.notice_net_slow), ShadowToast.getTextOfLatestToast());
        activity.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(activity.isFinishing());
    }
}
