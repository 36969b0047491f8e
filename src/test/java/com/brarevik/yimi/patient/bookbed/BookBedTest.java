/*
 * Robolectric tests of bed booking, run as SignedInApp so that requests carry the stored token
 * "tk". Each test starts TestServer with replies for the department brief and the bed-apply
 * department list. loaded() waits until the form shows the department from the second reply, then
 * checks that the brief's hosID was passed into the second request. The helpers open the form with
 * optional extras, pick from popup lists, type into fields and read the toast after submit. The
 * tests cover validation, the code and save requests, the department search path and the separate
 * BookingInfoActivity form, asserting on the recorded form bodies.
 */
package com.brarevik.yimi.patient.bookbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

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

import unnamed.DateUtil;

/**
 * SignedInApp writes token "tk" into preferences before the app's own onCreate, so the save body
 * must contain token=tk.
 */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class BookBedTest {

    /**
     * TestServer matches these paths without the query string; replies for any other path are 404.
     */
    static final String BRIEF = "/api/common/hospital/departmentBrif";
    static final String DEPTS = "/api/common/hospital/departmentsAllCanBedApply";
    static final String SAVE = "/api/member/bedApply/save";

    @Before
    public void server() {
        TestServer.start();
        // The hosID 7 in this reply must come back as hosID=7 in the departments request, as
        // loaded() checks.
        TestServer.reply(BRIEF, "{\"retCode\":1,\"data\":{\"hosID\":7}}");
        // One department whose allLevelName is what loaded() waits for. Only params1 has text, so
        // the first param row is shown and the empty params2 row is expected to be hidden.
        TestServer.reply(DEPTS, "{\"retCode\":1,\"data\":[{\"deptName\":\"心内科\",\"allLevelName\":\"内科-心内科\","
                + "\"departmentID\":3,\"deposits\":100,\"params1\":\"需要手术\",\"params2\":\"\",\"params3\":\"\","
                + "\"params4\":\"\",\"params5\":\"\"}]}");
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Builds the form from an explicit intent; null extras leave the intent bare, which is how the
     * department-first path opens it.
     */
    static BookBedActivity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookBedActivity.class);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(BookBedActivity.class, intent).setup().get();
    }

    /**
     * Clicking the anchor opens a popup window. The item is then clicked in the list of the newest
     * popup, with position used as both position and id.
     */
    static void pick(View anchor, int position) {
        anchor.performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        list.performItemClick(null, position, position);
    }

    static void type(BookBedActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void submitShows(BookBedActivity a, String toast) {
        a.findViewById(R.id.submit).performClick();
        // Reads only the latest toast, so a failed check must toast before performClick returns.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the department (departmentBrif, then the bed-apply departments) to be bound. */
    static void loaded(BookBedActivity a) {
        // The level_one row may not exist until the booking fragment is inflated, hence the null
        // check before its text is read.
        TestServer.await(() -> a.findViewById(R.id.level_one) != null
                && "内科-心内科".equals(((TextView) a.findViewById(R.id.level_one)).getText().toString()));
        // Bodies are form-encoded; readUtf8 drains the recorded buffer, so each body can be read
        // only once.
        assertTrue(TestServer.lastRequest(BRIEF).getBody().readUtf8().contains("departmentID=3"));
        String sent = TestServer.lastRequest(DEPTS).getBody().readUtf8();
        // parentsID is the department's own ID 3, not the hospital ID 7 from the reply.
        assertTrue(sent, sent.contains("hosID=7") && sent.contains("parentsID=3"));
    }

    /** Opened from the department page, the form loads, sends a code, and submits; a deposit opens payment. */
    @Test
    public void bedApplicationFromDepartmentPage() {
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The "3" here matches the department in the DEPTS reply and the bedApply.departmentID=3
        // expected in the save body.
        Bundle extras = new Bundle();
        extras.putString("departmentID", "3");
        extras.putString("deptName", "心内科");
        extras.putString("hospitalID", "7");
        extras.putString("hosName", "第一医院");
        extras.putInt("RoomType", 0);
        BookBedActivity a = open(extras);
        loaded(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.deposit_tip).getVisibility());
        assertEquals("需要手术", ((TextView) a.findViewById(R.id.param_text1)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.param_layout2).getVisibility());

        // The 病区 row lists the department's inpatient areas; the pick fills the row.
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"deptName\":\"一病区\",\"departmentID\":31}]}");
        // This requests departmentsAll with parentsID=3; the reply is shown in a choice list
        // fragment, and await waits until it is added.
        a.findViewById(R.id.level_two).performClick();
        TestServer.await(() -> BookBedActivity.getChoiceListFragment(a).isAdded());
        assertTrue(TestServer.lastRequest("/api/common/hospital/departmentsAll").getBody().readUtf8().contains("parentsID=3"));
        ((ListView) BookBedActivity.getChoiceListFragment(a).getView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        a.getFragmentManager().popBackStackImmediate(); // as Back does on a device (see HospitalDeptTest.choose)
        // Clears the finishing flag that the Back handling may have set on the shadow, so the form
        // counts as open again.
        shadowOf(a).resetIsFinishing();
        assertEquals("一病区", ((TextView) a.findViewById(R.id.level_two)).getText().toString());

        TestServer.reply("/api/member/bedApply/sendSmsVerifyCode", "{\"retCode\":1}");
        type(a, R.id.phone, "13812345678");
        // The code is sent to the typed phone; after the success toast the button must be
        // disabled.
        a.findViewById(R.id.peifriend_send_plus_btn).performClick();
        TestServer.await(() -> "获取成功，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.findViewById(R.id.peifriend_send_plus_btn).isEnabled());
        assertTrue(TestServer.lastRequest("/api/member/bedApply/sendSmsVerifyCode").getBody().readUtf8().contains("phone=13812345678"));

        // Room type position 1 shows 单人间 and is sent as applyRoomType=1; gender position 1 is sent
        // as userSEX=53.
        pick(a.findViewById(R.id.room_type), 1);
        assertEquals("单人间", ((TextView) a.findViewById(R.id.room_type)).getText().toString());
        pick(a.findViewById(R.id.gender), 1);
        type(a, R.id.name, "李四");
        type(a, R.id.age, "40");
        type(a, R.id.id_number, "11010519491231002X");
        // Today's date passes the check-in date rule, while 2000-01-01 fails it in
        // bedApplicationChecksTheForm.
        type(a, R.id.indate, DateUtil.getCurrentDate());
        type(a, R.id.verify_code, "123456");
        type(a, R.id.condition, "胸痛");
        // The checked first param is sent as params1=true and the unchecked second as
        // params2=false.
        a.<android.widget.CheckBox>findViewById(R.id.param_check1).setChecked(true);
        assertTrue(a.findViewById(R.id.submit).isEnabled());
        // An amount of 100 with an order ID is expected to open PayActivity for order o1, titled
        // 支付押金.
        TestServer.reply(SAVE, "{\"retCode\":1,\"data\":{\"amount\":\"100\",\"orderID\":\"o1\",\"orderType\":\"2\"}}");
        a.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "订单申请成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = TestServer.lastRequest(SAVE).getBody().readUtf8();
        for (String part : new String[] {"bedApply.departmentID=3", "bedApply.userSEX=53", "bedApply.applyRoomType=1",
                "verifyCode=123456", "params1=true", "params2=false", "token=tk"}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        // With checkActivities on, this start only succeeds because PayActivity is declared in the
        // manifest.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o1", pay.getStringExtra("orderID"));
        assertEquals("支付押金", pay.getStringExtra("title"));

        // A later save that answers retCode 0 toasts the reply's retMsg instead.
        TestServer.reply(SAVE, "{\"retCode\":0,\"retMsg\":\"重复申请\"}");
        a.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "重复申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A list reply that lands while the form is in the background still opens the list. */
    @Test
    public void listReplyWhileTheFormIsInTheBackground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookBedActivity.class).putExtra("departmentID", "3");
        org.robolectric.android.controller.ActivityController<BookBedActivity> screen =
                Robolectric.buildActivity(BookBedActivity.class, intent).setup();
        BookBedActivity a = screen.get();
        loaded(a);
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"deptName\":\"一病区\",\"departmentID\":31}]}");
        // The form is paused, stopped and has its state saved before the click, so the list reply
        // arrives while the activity is stopped; the list fragment must still be added.
        screen.pause().stop().saveInstanceState(new Bundle());
        a.findViewById(R.id.level_two).performClick(); // the reply is handled only after the stop
        TestServer.await(() -> BookBedActivity.getChoiceListFragment(a).isAdded());
    }

    /** Submit waits for every field; then the first bad value is toasted; the code button checks the phone. */
    @Test
    public void bedApplicationChecksTheForm() {
        Bundle extras = new Bundle();
        extras.putString("departmentID", "3");
        BookBedActivity a = open(extras);
        loaded(a);
        // With the phone empty, the code button only toasts and sends no request.
        a.findViewById(R.id.peifriend_send_plus_btn).performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        pick(a.findViewById(R.id.gender), 0);
        type(a, R.id.name, "李四");
        // An age of 200 makes the age rule the first one to fail on submit.
        type(a, R.id.age, "200");
        type(a, R.id.id_number, "11010519491231002X");
        type(a, R.id.indate, DateUtil.getCurrentDate());
        type(a, R.id.phone, "13812345678");
        type(a, R.id.verify_code, "123456");
        // Submit is enabled only once every field is filled, condition included; values are
        // checked only on the click.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        type(a, R.id.condition, "胸痛");
        assertTrue(a.findViewById(R.id.submit).isEnabled());
        // Values are checked in order: age, ID length, date, phone, code. Each fix moves the toast
        // on to the next message.
        submitShows(a, "请输入合法的年龄");
        type(a, R.id.age, "40");
        // "1101" has four characters, which is neither 15 nor 18.
        type(a, R.id.id_number, "1101");
        submitShows(a, "身份证号码长度应该为15位或18位");
        type(a, R.id.id_number, "11010519491231002X");
        type(a, R.id.indate, "2000-01-01");
        submitShows(a, "请输入合法的入住时间");
        type(a, R.id.indate, DateUtil.getCurrentDate());
        type(a, R.id.phone, "12345");
        submitShows(a, "请输入有效的手机号码");
        type(a, R.id.phone, "13812345678");
        type(a, R.id.verify_code, "12a");
        // "12a" is not six digits, so the code rule fails even though the phone now passes.
        submitShows(a, "请输入6位数字的验证码");
    }

    /** A form completed by picking the gender last enables submit. */
    @Test
    public void bedApplicationWithTheGenderPickedLast() {
        Bundle extras = new Bundle();
        extras.putString("departmentID", "3");
        BookBedActivity a = open(extras);
        loaded(a);
        type(a, R.id.name, "李四");
        type(a, R.id.age, "40");
        type(a, R.id.id_number, "11010519491231002X");
        type(a, R.id.indate, DateUtil.getCurrentDate());
        type(a, R.id.phone, "13812345678");
        type(a, R.id.verify_code, "123456");
        type(a, R.id.condition, "胸痛");
        // Every text field is filled but no gender is picked, so submit stays off; the gender pick
        // itself must re-check the form.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        pick(a.findViewById(R.id.gender), 0);
        assertTrue(a.findViewById(R.id.submit).isEnabled());
    }

    /** Opened with no extras (home page, mail), the user picks a province, searches, and books a listed department. */
    @Test
    public void chooseDepartmentFirstThenBook() {
        // With no extras, the form starts on the department chooser instead of the booking form.
        BookBedActivity a = open(null);
        // Before a province is chosen, the city row only toasts select_faltal.
        a.findViewById(R.id.rl_city).performClick();
        assertEquals(a.getString(R.string.select_faltal), ShadowToast.getTextOfLatestToast());

        TestServer.reply("/api/common/area/province", "{\"retCode\":1,\"data\":[{\"areaName\":\"江苏\",\"areaID\":32}]}");
        a.findViewById(R.id.rl_province).performClick();
        // Waits until the province list fragment shows the reply's single entry.
        TestServer.await(() -> a.findViewById(R.id.listview) != null && ((ListView) a.findViewById(R.id.listview)).getCount() == 1);
        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        a.getFragmentManager().popBackStackImmediate(); // as Back does on a device (see HospitalDeptTest.choose)
        shadowOf(a).resetIsFinishing();
        // The picked province appears in tv_province, possibly after a posted step, hence the
        // await.
        TestServer.await(() -> "江苏".equals(((TextView) a.findViewById(R.id.tv_province)).getText().toString()));

        // One searchable department with isOpenBedApply true, at hospital 7, so booking it leads
        // to the same brief and departments requests.
        TestServer.reply("/api/common/hospital/departmentSearch", "{\"retCode\":1,\"data\":{\"list\":[{\"deptName\":\"心内科\","
                + "\"departmentID\":3,\"deptPicture\":\"/d.png\",\"deptIntroduction\":\"<p>介绍</p>\",\"isOpenBedApply\":true,"
                + "\"hosID\":7,\"hosName\":\"第一医院\"}]}}");
        type(a, R.id.et_keyword, "心");
        a.findViewById(R.id.btn_search).performClick();
        TestServer.await(() -> listOf(a) != null && listOf(a).getAdapter().getCount() >= 1);
        String sent = TestServer.lastRequest("/api/common/hospital/departmentSearch").getBody().readUtf8();
        // The province name is sent percent-encoded, with page 1 of size 20.
        assertTrue(sent, sent.contains("province=%E6%B1%9F%E8%8B%8F") && sent.contains("pageSize=20") && sent.contains("pageNumber=1"));

        ListView list = listOf(a);
        // The adapter builds the row view directly, so its addFocus button can be clicked without
        // a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        // addFocus opens the booking form for department 3, which loads as an extras-opened form
        // would; mainFragment then holds a BookBedMainFragment.
        row.findViewById(R.id.addFocus).performClick();
        loaded(a);
        assertTrue(a.mainFragment instanceof BookBedMainFragment);

        // A click on the row itself opens the department page for ID "3" and finishes this
        // activity.
        list.performItemClick(row, 0, 0);
        Intent dept = shadowOf(a).getNextStartedActivity();
        assertEquals(DeptmentMainActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("3", dept.getStringExtra("departmentID"));
        assertTrue(a.isFinishing());
    }

    /** The alternative form (no opener in the app) sends a code, checks the phone, and submits. */
    @Test
    public void alternativeBookingForm() {
        // Opened directly with hosp_name, dept_name and dept_id extras; the test expects the
        // tv_info line to join hosp_name and dept_name with a space.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingInfoActivity.class)
                .putExtra("hosp_name", "第一医院").putExtra("dept_name", "心内科").putExtra("dept_id", "3");
        BookingInfoActivity a = Robolectric.buildActivity(BookingInfoActivity.class, intent).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.tv_info)).getText().toString().contains("第一医院 心内科"));
        assertNull("no doctor list", a.findViewById(R.id.rv_consult));
        assertEquals(DateUtil.getCurrentDate(), ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        // The get-code button is off while the phone is empty and on once an 11-digit number is
        // typed; with a 10-digit number, submit toasts about the phone.
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        ((TextView) a.findViewById(R.id.et_phone_number)).setText("1381234567");
        // tap rather than performClick, because Butter Knife ignores clicks until the main looper
        // has run since the last one.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.et_phone_number)).setText("13812345678");
        assertTrue(a.findViewById(R.id.tv_get_code).isEnabled());
        // retCode is a string here, unlike the number in the BookBedActivity replies.
        TestServer.reply("/api/member/bedApply/sendSmsVerifyCode", "{\"retCode\":\"1\"}");
        tap(a.findViewById(R.id.tv_get_code));
        TestServer.await(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) a.findViewById(R.id.et_identify_code)).setText("123456");
        ((TextView) a.findViewById(R.id.et_name)).setText("李四");
        tap(a.findViewById(R.id.rb_female));
        ((TextView) a.findViewById(R.id.et_age)).setText("40");
        tap(a.findViewById(R.id.tv_submit));
        // Submit stops at the first empty field; with the condition empty, that is the message
        // shown.
        assertEquals("请输入病疾情况", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_ill_condition)).setText("胸痛");
        tap(a.findViewById(R.id.rl_bed_type));
        // radio_2 in the bed-type popup is sent as applyRoomType=1, and rb_female as userSEX=53.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.radio_2).performClick();
        // An amount of "0" leads to the success toast and finishes the form, which the await waits
        // for; no payment screen is checked.
        TestServer.reply(SAVE, "{\"retCode\":\"1\",\"data\":{\"amount\":\"0\"}}");
        tap(a.findViewById(R.id.tv_submit));
        TestServer.await(() -> a.isFinishing());
        assertEquals("约床成功！", ShadowToast.getTextOfLatestToast());
        String sent = TestServer.lastRequest(SAVE).getBody().readUtf8();
        assertTrue(sent, sent.contains("bedApply.userSEX=53") && sent.contains("bedApply.applyRoomType=1")
                && sent.contains("bedApply.departmentID=3"));
    }

    /** Butter Knife's click throttle lets a tap through once the previous tap's frame has run. */
    static void tap(View view) {
        // Idling first runs the frame that turns clicks back on after the previous tap.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    static ListView listOf(BookBedActivity a) {
        // The search results list is the first child of the content container; returns null until
        // the search has put a ListView there.
        android.view.ViewGroup content = a.findViewById(R.id.content);
        return content.getChildCount() > 0 && content.getChildAt(0) instanceof ListView ? (ListView) content.getChildAt(0) : null;
    }
}
