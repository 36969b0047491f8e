/*
 * Robolectric tests drive the settings screen against a local TestServer: each step scripts the
 * reply for one API path, clicks a row, waits for the dialog, started activity or toast that
 * follows, then checks the request body and shared state such as PublicParams.token and AppPrefs.
 * The setup starts the server and makes undeclared activity starts fail. It then builds the
 * activity and waits until the version check fired by onResume has been answered, so every test
 * begins from a settled screen. The two private helpers poll through TestServer.await because
 * replies arrive off the main thread.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.setting.SettingActivity;
import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;
import com.brarevik.yimi.patient.util.PublicParams;
import com.brarevik.yimi.patient.version.update.services.DownloadServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;

/** The settings menu, and switching or removing a sub-account. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Built fresh for each test by open(), after the server has started.
     */
    private SettingActivity activity;

    @Before
    public void open() {
        // The server must be up before the activity is built, because setup() runs onResume, which
        // already sends a request.
        TestServer.start();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs the main-thread work that building the activity posted.
        ShadowLooper.idleMainLooper();
        // The silent version check of onResume has answered (404 here: "网络异常").
        TestServer.await(() -> TestServer.lastRequest("/api/common/checkVersion") != null);
        // Lets delayed main-thread work that follows the version-check answer run before any test
        // clicks.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Polls until some activity start is recorded, then asserts that it targets the given class.
     * The one-element array keeps the intent across polls, because getNextStartedActivity removes
     * each intent as it returns it. Once the array holds a value, the short-circuit stops further
     * reads.
     */
    private static Intent awaitStarted(Activity a, Class<?> target) {
        final Intent[] next = new Intent[1];
        TestServer.await(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * A dialog counts only if it differs from the one that was latest before the click and is
     * showing. Without the comparison, a dialog left over from an earlier step would match at
     * once.
     */
    private static Dialog awaitDialog(Dialog old) {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsRowsCheckVersionOpenSecurityToggleAndLogOut() {
        String version = "v9.9";
        // The reply names a version, so the click is expected to open the update dialog rather
        // than end silently.
        TestServer.reply("/api/common/checkVersion", "{\"retCode\":1,\"data\":{\"clientVersion\":\"" + version
                + "\",\"clientIntro\":\"新功能\",\"clientDownUrl\":\"http://dl.example/app.apk\"}}");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.sync_server).performClick();
        Dialog update = awaitDialog(before);
        // The test expects account_value to be visible once the update dialog has appeared.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_value).getVisibility());
        update.findViewById(R.id.btn_confirm).performClick();
        // Confirming starts DownloadServices directly on the main thread, so the service intent
        // can be read without waiting, and its url extra must be the download address from the
        // reply.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), service.getComponent().getClassName());
        assertEquals("http://dl.example/app.apk", service.getStringExtra("url"));

        // The reply sets hasSet to "true". The security screen then receives the fixed text
        // checked below as its question extra, not the raw value.
        TestServer.reply("/api/common/userSet/userInfo", "{\"retCode\":1,\"data\":{\"userName\":\"zhang\","
                + "\"userPhone\":\"13800138000\",\"userEmail\":\"\",\"webReservation\":\"1\",\"hasSet\":\"true\"}}");
        activity.findViewById(R.id.clear_cache).performClick();
        Intent security = awaitStarted(activity, SecuritySettingActivity.class);
        assertEquals("zhang", security.getStringExtra("userName"));
        assertEquals("13800138000", security.getStringExtra("phoneNumber"));
        assertEquals("已设置", security.getStringExtra("question"));
        // The form body must carry token=tk, the token of the signed-in session that the app
        // config provides.
        assertTrue(TestServer.lastRequest("/api/common/userSet/userInfo").getBody().readUtf8().contains("token=tk"));

        // The preference is read before the click, so the toggle check holds whichever value the
        // test starts with.
        boolean receive = AppPrefs.isReceiveMsg();
        activity.findViewById(R.id.swtich_membership).performClick();
        assertEquals(!receive, AppPrefs.isReceiveMsg());

        before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.text_logout).performClick();
        awaitDialog(before).findViewById(R.id.btn_confirm).performClick();
        awaitStarted(activity, MainActivity.class);
        // Logging out returns to MainActivity and empties the shared token.
        assertEquals("", PublicParams.token);
    }

    @Test
    public void subAccountsSwitchAndRemove() {
        // With an empty family list, the row gives only a toast and no dialog.
        TestServer.reply("/api/member/friend/getFamily", "{\"retCode\":1,\"data\":[]}");
        activity.findViewById(R.id.version_update).performClick();
        TestServer.await(() -> "您当前没有子帐号".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.reply("/api/member/friend/getFamily", "{\"retCode\":1,\"data\":[{\"friendsName\":\"小明\",\"friendsID\":\"21\"},"
                + "{\"friendsName\":\"小红\",\"friendsID\":\"22\"}]}");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.version_update).performClick();
        Dialog family = awaitDialog(before);
        ListView list = family.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());

        TestServer.reply("/api/member/friend/removeFamily", "{\"retCode\":1}");
        // A long click on position 1 selects the second member, whose friendsID 22 must appear as
        // memberID in the remove request.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // The confirmation dialog is read without waiting, because the long click shows it
        // synchronously.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // After a successful remove, the dialog's list drops to one row.
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除子账号成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.lastRequest("/api/member/friend/removeFamily").getBody().readUtf8().contains("memberID=22"));

        TestServer.reply("/api/member/loginSubAccount", "{\"retCode\":1,\"data\":{\"token\":\"sub\",\"memberID\":\"21\","
                + "\"nickName\":\"小明\",\"pictureUrl\":\"\"}}");
        // Clicking position 0 logs in as the remaining member (friendsID 21). On success the token
        // from the reply replaces the shared token, MainActivity starts and the family dialog is
        // dismissed.
        shadowOf(list).performItemClick(0);
        awaitStarted(activity, MainActivity.class);
        assertEquals("sub", PublicParams.token);
        assertEquals("登录子账号成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.lastRequest("/api/member/loginSubAccount").getBody().readUtf8().contains("memberID=21"));
        assertFalse(family.isShowing());
    }
}
