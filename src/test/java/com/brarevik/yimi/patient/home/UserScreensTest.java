/*
 * Drives the v2 screens reached from the user tab under Robolectric against TestServer. Each test
 * stubs the JSON a screen's requests should get, builds the activity, waits until the UI or a
 * toast reflects the reply, then checks the request the screen sent and any activity it started.
 * Before each test TestServer is started. After each test it is settled and the main looper is
 * idled, so click debouncing does not carry into the next test. The helpers click and drain the
 * looper, read the last request body to a path, and wait for a toast.
 */
package com.brarevik.yimi.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;
import com.brarevik.yimi.patient.v2.ui.activity.ModifyPhoneActivity;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;
import com.brarevik.yimi.patient.v2.ui.activity.OrderDetailActivity;
import com.brarevik.yimi.patient.v2.ui.activity.SecurityActivity;
import com.brarevik.yimi.patient.v2.ui.activity.SettingV2Activity;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;
import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/** The v2 screens that the user tab opens: profile, settings, phone, bookings, order, web page. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /**
     * Runs before every test, so each test's stubs are registered on a started TestServer.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @After
    public void releaseClicks() {
        ShadowLooper.idleMainLooper(); // Butter Knife's click debounce re-enables on the main looper
    }

    /**
     * Clicks the view with the given id and then drains the main looper, so the debounced click
     * handler and anything it posted have run before the caller asserts. The id must exist in the
     * activity's layout, or findViewById returns null and performClick throws.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the body, as UTF-8, of the latest request TestServer recorded for the path. It
     * assumes such a request exists, so call it only after the screen has sent to that path.
     */
    private static String body(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    /**
     * Waits through TestServer.await until the newest toast's text equals text. Calling
     * text.equals on the expected value means a null latest toast (none shown yet) keeps waiting
     * instead of throwing.
     */
    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editProfileLoadsAndSaves() {
        // The profile reply carries gender 1, which the screen shows as the male radio button.
        // edit_info is stubbed before the activity is built so the later save gets a success
        // reply.
        TestServer.reply("/api/member/info", "{\"status\":200,\"data\":{\"user_name\":\"张三\",\"born_date\":\"1990-01-01\","
                + "\"id_card\":\"110\",\"gender\":1,\"user_pic\":\"/p.jpg\"}}");
        TestServer.reply("/api/member/edit_info", "{\"status\":200}");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The fields fill asynchronously from the info reply, so the test waits for the name
        // before checking the radio button.
        TestServer.await(() -> "张三".equals(activity.etName.getText().toString()));
        assertTrue(activity.rbMale.isChecked());

        activity.etName.setText("李四");
        click(activity, R.id.tvSave);
        awaitToast("保存成功");
        String sent = body("/api/member/edit_info");
        // The saved JSON must carry the edited name together with gender 1 as loaded, not just the
        // field that changed. The sent body is passed as the failure message for easier diagnosis.
        assertTrue(sent, sent.contains("\"user_name\":\"李四\"") && sent.contains("\"gender\":1"));
    }

    @Test
    @Config(application = SignedInApp.class)
    public void settingsOpenTheirScreensAndTryLogout() {
        SettingV2Activity activity = Robolectric.buildActivity(SettingV2Activity.class).setup().get();
        click(activity, R.id.tvModifyPwd);
        // getNextStartedActivity pops started intents in order, so each click is checked against
        // its own intent before the next click.
        Intent pwd = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), pwd.getComponent().getClassName());
        // The password screen is told which mode to open in through the EXTRA_TYPE extra, here
        // type_modify.
        assertEquals("type_modify", pwd.getStringExtra(ForgetPwdActivity.EXTRA_TYPE));
        click(activity, R.id.tvSuggest);
        assertEquals("http://feedback.example/suggest/7", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity, R.id.tvSafe);
        Intent safe = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), safe.getComponent().getClassName());
        // The security screen is built from the exact intent settings started, so it sees the same
        // extras a real launch would give it.
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, safe).setup().get();
        click(security, R.id.tv_modify_phone);
        assertEquals(ModifyPhoneActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so token t1 is stored before the logout click reads it, and
        // its clearing can be observed afterwards.
        RuntimeEnvironment.getApplication().getSharedPreferences("ThisAPP", 0).edit().putString("Token", "t1").commit();
        // A refused logout clears the token and stays; an accepted one ends the process (exitApp), so
        // it can't run inside the test JVM.
        TestServer.reply("/api/auth/logout", "{\"status\":500}");
        click(activity, R.id.tvExit);
        awaitToast("退出失败");
        // Logout goes out as a POST. Afterwards the stored token is an empty string rather than
        // removed, because the null default of getString is not returned.
        assertEquals("POST", TestServer.lastRequest("/api/auth/logout").getMethod());
        assertEquals("", activity.getSharedPreferences("ThisAPP", 0).getString("Token", null));
    }

    @Test
    public void changePhoneSendsCodeAndSubmits() {
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // No SMS reply is stubbed yet. The five-digit number is refused locally with a toast, and
        // the send button stays enabled.
        activity.etPhone.setText("12345");
        click(activity, R.id.btnVerifyCode);
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.btnVerifyCode.isEnabled());

        TestServer.reply("/api/common/sms/get", "{\"status\":200}");
        // With a valid eleven-digit number the code request is sent with that phone. After the
        // success toast, the send button is disabled.
        activity.etPhone.setText("13800138000");
        click(activity, R.id.btnVerifyCode);
        awaitToast("获取验证码成功");
        assertTrue(body("/api/common/sms/get").contains("\"phone\":\"13800138000\""));
        assertFalse(activity.btnVerifyCode.isEnabled());

        // Submit is disabled until a code is typed. Setting the code text alone enables it, with
        // no click.
        assertFalse(activity.btnSubmit.isEnabled());
        activity.etVerifyCode.setText("6543");
        assertTrue(activity.btnSubmit.isEnabled());
        TestServer.reply("/api/member/change_phone", "{\"status\":200}");
        click(activity, R.id.btnSubmit);
        awaitToast("修改手机号码成功");
        assertTrue(body("/api/member/change_phone").contains("\"sms_code\":\"6543\""));
        // A successful change finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Measures and lays out the list at exactly 480 by 800 pixels, so the RecyclerView creates and
     * binds child views. Without a layout pass, getChildAt(0) is null. It is called again before
     * each click so the card used comes from the latest layout.
     */
    private static View firstCard(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    @Config(application = SignedInApp.class)
    public void myBookingsListAndCardButtons() {
        // Two orders arrive: id 5 in state 1 and id 6 in state 0. The first card is order 5.
        TestServer.reply("/api/orders", "{\"status\":200,\"data\":[{\"id\":5,\"state\":1,\"hos_name\":\"一院\"},"
                + "{\"id\":6,\"state\":0,\"hos_name\":\"二院\"}]}");
        MyBookingActivity activity = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fragment_appointment_bed_rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        String sent = body("/api/orders");
        // Under SignedInApp the orders request carries recommend_id 7 and recommend_type 2.
        // order_state is empty when no filter has been picked.
        assertTrue(sent, sent.contains("\"recommend_id\":\"7\"") && sent.contains("\"recommend_type\":\"2\"")
                && sent.contains("\"order_state\":\"\""));
        // Tapping the first card's image opens the order detail with that card's id, 5, as an int
        // extra.
        firstCard(list).findViewById(R.id.card_image).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("order_id", 0));

        // All three action paths for order 5 are stubbed up front, because the first card's three
        // buttons call them one after another.
        TestServer.reply("/api/member/orders/5", "{\"status\":200}");
        TestServer.reply("/api/member/orders/hand_confirm/5", "{\"status\":200}");
        TestServer.reply("/api/member/orders/re_queueing/5", "{\"status\":200}");
        // button_view sends the cancel as a DELETE on the order, button_cancel sends the confirm,
        // and button_defer sends the requeue. The next test checks the labels these buttons carry.
        firstCard(list).findViewById(R.id.button_view).performClick();
        awaitToast("取消成功");
        assertEquals("DELETE", TestServer.lastRequest("/api/member/orders/5").getMethod());
        firstCard(list).findViewById(R.id.button_cancel).performClick();
        awaitToast("确认成功");
        firstCard(list).findViewById(R.id.button_defer).performClick();
        awaitToast("重新排队成功");
    }

    @Test
    public void myBookingsLabelTheActionsAndAnEmptyFilterClearsTheCards() {
        TestServer.reply("/api/orders", "{\"status\":200,\"data\":[{\"id\":5,\"state\":1,\"hos_name\":\"一院\"}]}");
        MyBookingActivity activity = Robolectric.buildActivity(MyBookingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fragment_appointment_bed_rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        View card = firstCard(list);
        // For an order in state 1, the three card buttons read cancel order, confirm order and
        // requeue, in the id order used above.
        assertEquals("取消订单", ((TextView) card.findViewById(R.id.button_view)).getText().toString());
        assertEquals("确认订单", ((TextView) card.findViewById(R.id.button_cancel)).getText().toString());
        assertEquals("重新排队", ((TextView) card.findViewById(R.id.button_defer)).getText().toString());

        // The next reply is an empty list. Clearing the recorded requests lets the await below see
        // only the request that the filter change sends.
        TestServer.reply("/api/orders", "{\"status\":200,\"data\":[]}");
        TestServer.requests.clear();
        // Robolectric's own spinner selection reports no selected view; the real one lays it out first.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ((android.widget.Spinner) activity.findViewById(R.id.v2_activity_mybooking_spinner)).setSelection(6);
        ShadowLooper.idleMainLooper();
        System.clearProperty("robolectric.useRealSpinnerSelection");
        TestServer.await(() -> TestServer.lastRequest("/api/orders") != null);
        assertTrue(body("/api/orders").contains("\"order_state\":\"5\""));
        // The empty reply empties the adapter and makes the empty-state text visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mTvEmpty.getVisibility());
    }

    @Test
    public void orderDetailShowsTheOrderAndActs() {
        // The detail has state 1, shown as the awaiting-confirmation text, and two priorities
        // whose param_name values are joined with a full-width comma.
        TestServer.reply("/api/orders/detail/5", "{\"status\":200,\"data\":{\"id\":5,\"state\":1,\"name\":\"王五\",\"tel\":\"13900000000\","
                + "\"illness\":\"骨折\",\"priorities\":[{\"param_name\":\"老人\"},{\"param_name\":\"急诊\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 5);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView state = activity.findViewById(R.id.tv_state);
        TestServer.await(() -> "待确认".equals(state.getText().toString()));
        assertEquals("王五", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        String priority = ((TextView) activity.findViewById(R.id.tv_priority)).getText().toString();
        // The priority text must end with both names joined and contain no "null" from a missing
        // field.
        assertTrue(priority, priority.endsWith("老人，急诊") && !priority.contains("null"));

        // tv_right is clicked once before editing the name and once after. Only the second click
        // is expected to give the saved toast and a PUT to the same detail path.
        click(activity, R.id.tv_right);
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        click(activity, R.id.tv_right);
        awaitToast("保存信息成功");
        assertEquals("PUT", TestServer.lastRequest("/api/orders/detail/5").getMethod());
        assertTrue(body("/api/orders/detail/5").contains("\"name\":\"赵六\""));

        TestServer.reply("/api/member/orders/hand_confirm/5", "{\"status\":200}");
        click(activity, R.id.tv_confirm_opt);
        awaitToast("确认成功");
        // The confirm reloads the order: each row shows its label and value once again.
        TestServer.await(() -> TestServer.requests.stream().filter(r -> r.getPath().equals("/api/orders/detail/5")
                && r.getMethod().equals("GET")).count() == 2);
        assertEquals("优先级：老人，急诊", ((TextView) activity.findViewById(R.id.tv_priority)).getText().toString());
        assertEquals("联系电话：13900000000", ((TextView) activity.findViewById(R.id.tv_tel)).getText().toString());
    }

    @Test
    public void webPageLoadsTheUrlAndBackCloses() {
        // The url extra is what the page loads. The title extra is passed as a real launch would
        // pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://portal.app.example/aboutus").putExtra("title", "关于我们");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the URL passed to loadUrl instead of fetching it.
        assertEquals("http://portal.app.example/aboutus", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
