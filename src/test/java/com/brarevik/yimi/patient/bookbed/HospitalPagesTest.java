/*
 * Exercises the hospital page and the department page against canned replies. It covers each
 * page's header request, its department and doctor lists, the cards that start other activities,
 * following a doctor, and how the department page handles a doctor reply with no list and a failed
 * info request. The @Before hook registers the doctor search and follow replies for every test.
 * Individual tests override them with reply() before the activity is built or reloaded. Shared
 * helpers lay out a RecyclerView to reach a card, pop the next started intent, and run the
 * follow-then-open check that both pages share.
 */
package com.brarevik.yimi.patient.bookbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HospitalPagesTest {

    static final String DOCTORS = "/api/member/doctor/search";
    static final String FOLLOW = "/api/member/friend/addDoctor";
    /**
     * A single last page holding one doctor, memberID m1, not yet a friend; the follow and open
     * checks rely on that id.
     */
    static final String DOCTOR_LIST = "{\"retCode\":\"1\",\"data\":{\"lastPage\":true,\"list\":["
            + "{\"memberID\":\"m1\",\"name\":\"张医生\",\"title\":\"主任\",\"isFriend\":false}]}}";

    /**
     * Both shared replies are in place before each test. A test that needs a different doctor
     * reply re-registers DOCTORS.
     */
    @Before
    public void server() {
        TestServer.start();
        TestServer.reply(DOCTORS, DOCTOR_LIST);
        TestServer.reply(FOLLOW, "{\"retCode\":\"1\"}");
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Measures and lays out the list on every call, so a list that was just filled or reloaded has
     * its children bound before the position is read.
     */
    static View child(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position).findViewById(id);
    }

    /**
     * Each call consumes one recorded intent from Robolectric's queue, so calls must follow the
     * clicks in the same order.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Follow on the first doctor card: the request names that doctor and the list reloads; the image opens the doctor. */
    static void followAndOpenDoctor(Activity activity, RecyclerView list) {
        View follow = child(list, 0, R.id.card_follow);
        // Cleared so that the DOCTORS await below matches only the reload after following, not the
        // first load.
        TestServer.requests.clear();
        follow.performClick();
        TestServer.await(() -> TestServer.lastRequest(FOLLOW) != null);
        // The follow request must name the doctor from DOCTOR_LIST.
        assertTrue(TestServer.lastRequest(FOLLOW).getBody().readUtf8().contains("memberID=m1"));
        // Advances the main looper by 1100 ms so that work posted with a delay up to that long
        // runs. The DOCTORS request that follows shows the list was reloaded.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestServer.await(() -> TestServer.lastRequest(DOCTORS) != null);

        // child() lays the list out again, so the reloaded card is bound before its image is
        // clicked.
        child(list, 0, R.id.card_image).performClick();
        Intent doctor = next(activity);
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("m1", doctor.getStringExtra("memberID"));
    }

    /** The hospital page lists departments (card → department page, 约床 → web page), then doctors. */
    @Test
    public void hospitalPageOpensDepartmentsBookingAndDoctors() {
        // Header reply for hospital 7 with one department that has bed booking open and encryption
        // id e3; both card buttons below use this department.
        TestServer.reply("/api/common/hospital/get", "{\"retCode\":\"1\",\"data\":{\"baseInfo\":{\"hosID\":7,"
                + "\"hosName\":\"第一医院\",\"hosPicture\":\"/h.png\",\"hosIntroduction\":\"<b>简介</b>\"},"
                + "\"orgDepartments\":[{\"departmentID\":3,\"deptName\":\"心内科\",\"isOpenBedApply\":true,\"encryptionId\":\"e3\"}]}}");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("hosId", "7");
        HospitalActivity activity = Robolectric.buildActivity(HospitalActivity.class, open).setup().get();
        // Departments load without any click because the page opens on that tab.
        TestServer.await(() -> activity.getDepartments().size() == 1);
        // The hospital id comes from the intent's hosId extra.
        assertTrue(TestServer.lastRequest("/api/common/hospital/get").getBody().readUtf8().contains("hosID=7"));
        assertEquals("第一医院", ((android.widget.TextView) activity.findViewById(R.id.item_appoint_bed_tv_name)).getText().toString());

        // The department card starts DepartMainActivity and passes departmentID 3 under the hosId
        // key, the key the department page reads.
        child(activity.mRecyclerView, 0, R.id.card_depart_item).performClick();
        Intent depart = next(activity);
        assertEquals(DepartMainActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals("3", depart.getStringExtra("hosId"));
        // The 约床 button opens WebViewActivity with a URL that ends in the department's
        // encryptionId.
        child(activity.mRecyclerView, 0, R.id.card_book_bed).performClick();
        Intent web = next(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://qr.medapp.example/qrcode/hospital/dept/e3", web.getStringExtra("URL"));

        // Switching the filter head to doctors. The looper is then advanced 1100 ms so that
        // delayed work from the switch can run before waiting for the doctor list.
        activity.fvHead.findViewById(R.id.view_filter_rb_doctor).performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestServer.await(() -> activity.getDoctors().size() == 1);
        // The doctor search must carry the page's hospital id under allifiatedHoppital.
        assertTrue(TestServer.lastRequest(DOCTORS).getBody().readUtf8().contains("allifiatedHoppital=7"));
        followAndOpenDoctor(activity, activity.mRecyclerView);
    }

    /** Scrolling the hospital page keeps the departments tab it opened on. */
    @Test
    public void hospitalPageScrollKeepsTheDepartmentsTab() {
        // A minimal header reply; this test only needs the departments list to be filled.
        TestServer.reply("/api/common/hospital/get", "{\"retCode\":\"1\",\"data\":{\"baseInfo\":{\"hosID\":7,\"hosName\":\"第一医院\"},"
                + "\"orgDepartments\":[{\"departmentID\":3,\"deptName\":\"心内科\"}]}}");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("hosId", "7");
        HospitalActivity activity = Robolectric.buildActivity(HospitalActivity.class, open).setup().get();
        TestServer.await(() -> activity.getDepartments().size() == 1);
        View scroll = activity.findViewById(R.id.activity_hospital_scrollView);
        // Laid out at 480×100 so the scroll view has a fixed size to scroll within before
        // scrollTo(0, 20).
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 100);
        scroll.scrollTo(0, 20);
        // Runs any pending scroll callbacks before the checks.
        ShadowLooper.idleMainLooper();
        // These assertions fix the state after scrolling: the recycler holds doctorAdapter, the
        // offset stays at 20 and the departments radio button remains checked.
        assertEquals(activity.doctorAdapter, activity.mRecyclerView.getAdapter());
        assertEquals(20, scroll.getScrollY());
        assertTrue(((android.widget.RadioButton) activity.fvHead.findViewById(R.id.view_filter_rb_depart)).isChecked());
    }

    /** A doctor reply without a list, then a reload with one: the department page lists the doctor. */
    @Test
    public void departmentDoctorsReloadAfterAReplyWithoutList() {
        // Department 3 of hospital 7, with bed booking open.
        TestServer.reply("/api/common/hospital/department", "{\"retCode\":\"1\",\"data\":{\"encryptionId\":\"e3\","
                + "\"baseInfo\":{\"isOpenBedApply\":true,\"deptPicture\":\"/d.png\",\"deptName\":\"心内科\",\"departmentID\":\"3\"},"
                + "\"hospitalInfo\":{\"hosID\":\"7\",\"hosName\":\"第一医院\",\"hosAddress\":\"北京\"}}}");
        // A doctor reply with lastPage but no list field, which is the case under test.
        TestServer.reply(DOCTORS, "{\"retCode\":\"1\",\"data\":{\"lastPage\":true}}");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DepartMainActivity.class).putExtra("hosId", "3");
        DepartMainActivity activity = Robolectric.buildActivity(DepartMainActivity.class, open).setup().get();
        // A non-null department info means the header reply has been applied.
        TestServer.await(() -> DepartMainActivity.getDepartInfo(activity) != null);
        // Advancing 1100 ms lets the delayed doctor search go out and receive the reply without a
        // list.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestServer.await(() -> TestServer.lastRequest(DOCTORS) != null);
        // Swaps in a reply with one doctor; onRefresh() then searches again, and the page must now
        // show that doctor.
        TestServer.reply(DOCTORS, DOCTOR_LIST);
        activity.onRefresh();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestServer.await(() -> DepartMainActivity.getDoctors(activity).size() == 1);
    }

    /** The department page shows its header and 约床 (web page), lists its doctors, follows one. */
    @Test
    public void departmentPageBooksAndListsDoctors() {
        TestServer.reply("/api/common/hospital/department", "{\"retCode\":\"1\",\"data\":{\"encryptionId\":\"e3\","
                + "\"baseInfo\":{\"isOpenBedApply\":true,\"deptPicture\":\"/d.png\",\"deptName\":\"心内科\",\"departmentID\":\"3\"},"
                + "\"hospitalInfo\":{\"hosID\":\"7\",\"hosName\":\"第一医院\",\"hosAddress\":\"北京\"}}}");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DepartMainActivity.class).putExtra("hosId", "3");
        DepartMainActivity activity = Robolectric.buildActivity(DepartMainActivity.class, open).setup().get();
        // The header request must send the id from the intent's hosId extra as departmentID.
        TestServer.await(() -> DepartMainActivity.getDepartInfo(activity) != null);
        assertTrue(TestServer.lastRequest("/api/common/hospital/department").getBody().readUtf8().contains("departmentID=3"));
        // With isOpenBedApply true in the reply, the booking button is shown.
        assertEquals(View.VISIBLE, activity.btnBooking.getVisibility());
        activity.btnBooking.performClick();
        // The web page URL ends in the reply's encryptionId e3.
        assertEquals("http://qr.medbook.example/qrcode/hospital/dept/e3", next(activity).getStringExtra("URL"));

        // The doctor search runs after a delay, so the looper is advanced before waiting.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestServer.await(() -> DepartMainActivity.getDoctors(activity).size() == 1);
        String sent = TestServer.lastRequest(DOCTORS).getBody().readUtf8();
        // The search must name both the hospital and the department taken from the header reply.
        assertTrue(sent, sent.contains("allifiatedHoppital=7") && sent.contains("allifiatedDepartment=3"));
        // A second 1100 ms advance lets further delayed work finish before checking that the
        // recycler holds the page's adapter.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(activity.mRecyclerView.getAdapter() == activity.adapter);
        followAndOpenDoctor(activity, activity.mRecyclerView);
    }

    @Test
    public void departmentPageClosesItsLoadingAndTellsWhenItsInfoFails() {
        // No department reply is registered here. The page must toast the network-failure text,
        // and its loading dialog must no longer be showing.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DepartMainActivity.class).putExtra("hosId", "3");
        Robolectric.buildActivity(DepartMainActivity.class, open).setup();
        TestServer.await(() -> "连接网络失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
