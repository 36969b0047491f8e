/*
 * Drives the hospital and department screens of the find-doctor flow under Robolectric, using
 * canned server replies, and checks three things: what each screen shows, which requests it sends,
 * and which activity it starts next. Each test registers its replies with TestServer before
 * building or clicking whatever asks for them, waits for the reply to reach the screen, then
 * clicks views and reads the started intent. deptPage builds the department page with its three
 * detail replies, and choose drives the shared pick-list fragment that the area, group and room
 * fields open. page and scrollToEnd together feed and trigger the list-paging tests.
 */
package com.brarevik.yimi.patient.finddoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ArticaleActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptArticaleListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptQRCodeActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorListFragment;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.ui.finddoctor.MyTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HospitalDeptTest {

    /**
     * Paired with settle below, so each test runs between one start and one settle of the test
     * server.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Takes the next started intent and so removes it: a second call returns the intent started
     * after it, or null when none is left.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Casts to TextView, so a wrong or missing id fails the test with an exception instead of a
     * false pass.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses an empty doctor page marked lastPage true, so tests that don't look at doctors trigger
     * no paging.
     */
    private static DeptmentMainActivity deptPage(String bedOpen) {
        return deptPage(bedOpen, "{\"retCode\":1,\"data\":{\"list\":[],\"lastPage\":true}}");
    }

    /**
     * All three replies are registered before the activity is built, because setup runs onCreate
     * and its requests at once. bedOpen is spliced in as a JSON string, so "true", "false" and "1"
     * all reach isOpenBedApply as strings. Waiting for the title means the department reply has
     * been applied before a caller reads other fields, such as the hosID h7 later asserted on the
     * booking intent.
     */
    private static DeptmentMainActivity deptPage(String bedOpen, String doctors) {
        TestServer.reply("/api/common/hospital/department", "{\"retCode\":1,\"data\":{\"baseInfo\":{\"deptName\":\"麻醉科\","
                + "\"deptPicture\":\"/d.png\",\"deptCode\":\"A1\",\"bedApplySuccessCount\":\"5\",\"deptIntroduction\":\"科室介绍\","
                + "\"isOpenBedApply\":\"" + bedOpen + "\"},\"hospitalInfo\":{\"hosID\":\"h7\",\"hosName\":\"一院\",\"hosLevel\":\"三甲\"},"
                + "\"docNotes\":[]}}");
        TestServer.reply("/api/member/doctor/search", doctors);
        TestServer.reply("/api/common/hospital/departmentDynamic", "{\"retCode\":1,\"data\":{\"geArticles\":[],\"comMessages\":[],\"expsGifts\":[]}}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeptmentMainActivity.class).putExtra("departmentID", "d5");
        DeptmentMainActivity a = Robolectric.buildActivity(DeptmentMainActivity.class, i).setup().get();
        TestServer.await(() -> "麻醉科".equals(text(a, R.id.dept_title)));
        return a;
    }

    /**
     * Waits until the pick list is attached and its first row equals first, not merely until it
     * exists, so the click cannot land on rows left from an earlier pick or not yet loaded.
     * position is the row clicked and can differ from the row matched, as the room pick at row 1
     * shows.
     */
    private static void choose(DeptmentMainActivity a, String first, int position) {
        TestServer.await(() -> a.choiceFragment.isAdded() && first.equals(((ListView) a.choiceFragment.getView()
                .findViewById(R.id.listview)).getAdapter().getItem(0)));
        ((ListView) a.choiceFragment.getView().findViewById(R.id.listview)).performItemClick(null, position, position);
        // The pick calls onBackPressed, which on a device pops the list off the back stack;
        // Robolectric's Activity.onBackPressed only finishes, so the test pops it as the device does.
        a.getFragmentManager().popBackStackImmediate();
        // Robolectric's finish leaves the activity marked finishing; clearing the mark keeps later
        // clicks and assertions working on a live page.
        shadowOf(a).resetIsFinishing();
        // Runs the work that the pick and the pop posted, so the field text is set before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hospitalPageShowsInfoAndOpensADepartment() {
        // The reply lists only one department, so grid row 0 must map to d5.
        TestServer.reply("/api/common/hospital/get", "{\"retCode\":1,\"data\":{\"baseInfo\":{\"hosName\":\"一院\",\"hosLevel\":\"三甲\","
                + "\"hosAddress\":\"中山路1号\",\"hosTelphone\":\"010-1\",\"hosUrl\":\"u\",\"hosIntroduction\":\"医院介绍\",\"hosPicture\":\"/h.png\"},"
                + "\"orgDepartments\":[{\"deptName\":\"麻醉科\",\"departmentID\":\"d5\"}]}}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HospitalMainPageActivity.class).putExtra("hosID", "h7");
        HospitalMainPageActivity a = Robolectric.buildActivity(HospitalMainPageActivity.class, i).setup().get();
        TestServer.await(() -> "一院".equals(text(a, R.id.hospital_name)));
        // The request body is form-encoded, so the hosID extra shows up as hosID=h7.
        assertTrue(TestServer.lastRequest("/api/common/hospital/get").getBody().readUtf8().contains("hosID=h7"));

        a.findViewById(R.id.hospital_introduction).performClick();
        // The title extra is a fixed string: the reply contains no 医院简介.
        assertEquals("医院简介", next(a).getStringExtra("titlename"));
        ((GridView) a.findViewById(R.id.hospital_medical)).performItemClick(null, 0, 0);
        // This is the department intent, because the previous next call already took the
        // introduction intent.
        Intent dept = next(a);
        assertEquals(DeptmentMainActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("d5", dept.getStringExtra("departmentID"));
    }

    @Test
    public void departmentPagePicksAreaGroupRoomAndBooksABed() {
        DeptmentMainActivity a = deptPage("true");
        // The subtitle joins hosName and hosLevel from hospitalInfo with two spaces.
        assertEquals("一院  三甲", text(a, R.id.dept_subtitle));
        a.findViewById(R.id.introduction_row).performClick();
        Intent intro = next(a);
        assertEquals(MyTextActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("科室介绍", intro.getStringExtra("text"));

        // The area list and the group list come from the same path, so each pick re-registers the
        // reply just before its click; the reply in place at that moment decides the rows shown.
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"departmentID\":\"a1\",\"deptName\":\"一病区\"}]}");
        a.findViewById(R.id.frist_info).performClick();
        choose(a, "一病区", 0);
        assertEquals("一病区", text(a, R.id.frist_info));
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"departmentID\":\"g1\",\"deptName\":\"甲组\"}]}");
        a.findViewById(R.id.second_info).performClick();
        choose(a, "甲组", 0);
        // The group request carries the picked area's ID, a1, as parentsID.
        assertTrue(TestServer.lastRequest("/api/common/hospital/departmentsAll").getBody().readUtf8().contains("parentsID=a1"));
        // No reply is registered for the room list. Its row 0 is 不限, and row 1 shows 单人间, which
        // the booking intent carries as RoomType 1.
        a.findViewById(R.id.third_info).performClick();
        choose(a, "不限", 1);
        assertEquals("单人间", text(a, R.id.third_info));

        // The button is shown because bedOpen is "true".
        a.findViewById(R.id.bed_apply_button).performClick();
        Intent book = next(a);
        assertEquals(BookBedActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("h7", book.getStringExtra("hospitalID"));
        assertEquals("g1", book.getStringExtra("treatmentgroupID"));
        assertEquals("甲组", book.getStringExtra("treatmentgroupName"));
        assertEquals("一病区", book.getStringExtra("treatmentgroup_parentsName"));
        // The -1 default tells a missing extra apart from room type 0.
        assertEquals(1, book.getIntExtra("RoomType", -1));

        ((TabHost) a.findViewById(R.id.tabhost)).setCurrentTab(2); // the 科室动态 tab (Robolectric's TabHost draws no tabs)
        // Lets the tab switch settle so the dynamic tab's views are attached before the more
        // button is clicked.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.article_more_button).performClick();
        assertEquals(DeptArticaleListActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void anotherAreaDropsTheGroupPickedForTheFirst() {
        // Covers re-picking the area after a group was chosen under the first one.
        DeptmentMainActivity a = deptPage("true");
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"departmentID\":\"a1\",\"deptName\":\"一病区\"},"
                + "{\"departmentID\":\"a2\",\"deptName\":\"二病区\"}]}");
        a.findViewById(R.id.frist_info).performClick();
        choose(a, "一病区", 0);
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"departmentID\":\"g1\",\"deptName\":\"甲组\"}]}");
        a.findViewById(R.id.second_info).performClick();
        choose(a, "甲组", 0);
        // Repeats the two-area reply so the list again opens with 一病区 first, making row 1 二病区
        // (a2).
        TestServer.reply("/api/common/hospital/departmentsAll", "{\"retCode\":1,\"data\":[{\"departmentID\":\"a1\",\"deptName\":\"一病区\"},"
                + "{\"departmentID\":\"a2\",\"deptName\":\"二病区\"}]}");
        a.findViewById(R.id.frist_info).performClick();
        choose(a, "一病区", 1);

        a.findViewById(R.id.bed_apply_button).performClick();
        Intent book = next(a);
        assertEquals("a2", book.getStringExtra("treatmentgroup_parentsID"));
        // The group fields come back as empty strings rather than null; the g1 and 甲组 picked under
        // a1 are dropped.
        assertEquals("", book.getStringExtra("treatmentgroupID"));
        assertEquals("", book.getStringExtra("treatmentgroupName"));
        assertEquals("二病区", book.getStringExtra("treatmentgroup_parentsName"));
    }

    @Test
    public void closedBedBookingHasNoButton() {
        DeptmentMainActivity a = deptPage("false");
        // GONE rather than INVISIBLE, so the button also takes no space.
        assertEquals(View.GONE, a.findViewById(R.id.bed_apply_button).getVisibility());
    }

    @Test
    public void departmentECardShowsTheCard() {
        DeptmentMainActivity a = deptPage("true");
        TestServer.reply("/api/common/eCard/department", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"baseInfo\":{\"deptName\":\"麻醉科\","
                + "\"deptQrCode\":\"/q.png\"},\"hospitalInfo\":{\"hosName\":\"一院\"}}}");
        a.findViewById(R.id.ecard).performClick();
        // The e-card request is asynchronous, so the test waits with peek, which leaves the intent
        // queued for next below.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Builds the QR page from the exact intent the department page sent, so the check covers
        // the extras it passed as well as the screen.
        DeptQRCodeActivity q = Robolectric.buildActivity(DeptQRCodeActivity.class, next(a)).setup().get();
        assertEquals("麻醉科", text(q, R.id.activity_dept_qrcode_tv_depart));
        // endsWith, because the hospital line carries text before the name.
        assertTrue(text(q, R.id.activity_dept_qrcode_tv_hosp).endsWith("一院"));
    }

    /** A full page of 20 rows made from {@code row}, whose %d takes the row's number. */
    private static String page(String row, int from) {
        // Joins rows from through from+19, with a comma before every row but the first; page(row,
        // 21) gives rows 21 to 40. lastPage false leaves the list free to ask for another page.
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + 20; i++) list.append(i == from ? "" : ",").append(String.format(row, i));
        return "{\"retCode\":1,\"data\":{\"list\":[" + list + "],\"lastPage\":false}}";
    }

    /** Scrolls the list to its end and lets it come to rest, as a user's fling does. */
    private static void scrollToEnd(ListView list) {
        // setSelection alone only records the position; the measure and layout that follow place
        // the rows so the last one is really on screen.
        list.setSelection(list.getCount() - 1);
        // EXACTLY is a mode flag in the high bits, so OR-ing it with 480 or 800 builds the same
        // spec as makeMeasureSpec.
        list.measure(480 | android.view.View.MeasureSpec.EXACTLY, 800 | android.view.View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 480, 800);
        // Robolectric delivers no scroll events, so the test calls the registered listener
        // directly with the idle state, where the list's paging reacts.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void departmentDoctorsPageOn() {
        String doctor = "{\"memberID\":\"m%d\",\"pictureUrl\":\"/a.png\",\"name\":\"医生\",\"title\":\"主任\",\"hosName\":\"一院\","
                + "\"deptName\":\"麻醉科\",\"isFriend\":false}";
        // The same 20-doctor page answers every search, so the second request also adds 20 rows
        // and the total reaches 40.
        DeptmentMainActivity a = deptPage("1", page(doctor, 1));
        TestServer.await(() -> DoctorListFragment.getDoctors(DeptmentMainActivity.getDoctorListFragment(a)).size() == 20);
        ((TabHost) a.findViewById(R.id.tabhost)).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        ListView list = DeptmentMainActivity.getDoctorListFragment(a).getView().findViewById(R.id.fragment_doc_list);
        scrollToEnd(list);
        TestServer.await(() -> DoctorListFragment.getDoctors(DeptmentMainActivity.getDoctorListFragment(a)).size() == 40);
        // pageNumber=2 shows the growth came from paging, not from a repeated first load.
        assertTrue(TestServer.lastRequest("/api/member/doctor/search").getBody().readUtf8().contains("pageNumber=2"));

        // The row's 关注 button follows the doctor, and tapped again unfollows.
        DoctorListFragment f = DeptmentMainActivity.getDoctorListFragment(a);
        TestServer.reply("/api/member/friend/addDoctor", "{\"retCode\":1}");
        // getView with no convert view builds a fresh row bound to doctor 0, m1. The test then
        // waits on the data rather than the row, because the follow reply arrives asynchronously.
        DoctorListFragment.getAdapter(f).getView(0, null, list).findViewById(R.id.follow).performClick();
        TestServer.await(() -> Boolean.TRUE.equals(DoctorListFragment.getDoctors(f).get(0).get("isFriend")));
        TestServer.reply("/api/member/friend/removeDoctor", "{\"retCode\":1}");
        // A fresh row is built again; with isFriend now true, this click sends removeDoctor for
        // the same doctor.
        DoctorListFragment.getAdapter(f).getView(0, null, list).findViewById(R.id.follow).performClick();
        TestServer.await(() -> Boolean.FALSE.equals(DoctorListFragment.getDoctors(f).get(0).get("isFriend")));
        assertTrue(TestServer.lastRequest("/api/member/friend/removeDoctor").getBody().readUtf8().contains("memberID=m1"));
    }

    @Test
    public void departmentArticlesPageOnPastPageTwo() {
        String article = "{\"articleID\":\"a%d\",\"articleName\":\"n\",\"articleSummary\":\"s\",\"publisherName\":\"p\","
                + "\"createTime\":\"t\",\"preView\":\"/v.png\"}";
        String path = "/api/common/hospital/departmentDynamicArticles";
        // Each later page is registered just before its scroll, with IDs continuing from 21 and
        // 41, so three requests add 60 distinct rows.
        TestServer.reply(path, page(article, 1));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeptArticaleListActivity.class).putExtra("departmentID", "d5");
        DeptArticaleListActivity a = Robolectric.buildActivity(DeptArticaleListActivity.class, i).setup().get();
        TestServer.await(() -> DeptArticaleListActivity.getDataList(a).size() == 20);
        ListView list = a.findViewById(R.id.listview);
        TestServer.reply(path, page(article, 21));
        scrollToEnd(list);
        TestServer.await(() -> DeptArticaleListActivity.getDataList(a).size() == 40);
        TestServer.reply(path, page(article, 41));
        scrollToEnd(list);
        TestServer.await(() -> DeptArticaleListActivity.getDataList(a).size() == 60);
        // Two scrolls after the first load make the third request ask for page 3.
        assertTrue(TestServer.lastRequest(path).getBody().readUtf8().contains("pageNumber=3"));
    }

    @Test
    public void departmentArticlesOpenTheTappedArticle() {
        // The reply carries one article and no lastPage field.
        TestServer.reply("/api/common/hospital/departmentDynamicArticles", "{\"retCode\":1,\"data\":{\"list\":[{\"articleID\":\"a9\","
                + "\"articleName\":\"术前须知\",\"articleSummary\":\"s\",\"publisherName\":\"p\",\"createTime\":\"t\",\"preView\":\"/v.png\"}]}}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeptArticaleListActivity.class).putExtra("departmentID", "d5");
        DeptArticaleListActivity a = Robolectric.buildActivity(DeptArticaleListActivity.class, i).setup().get();
        TestServer.await(() -> DeptArticaleListActivity.getDataList(a).size() == 1);
        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Intent article = next(a);
        assertEquals(ArticaleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a9", article.getStringExtra("articleID"));
    }

    @Test
    public void articleShowsTitleAndBody() {
        TestServer.reply("/api/common/article/get", "{\"retCode\":1,\"data\":{\"articleName\":\"术前须知\",\"articleInfo\":\"<p>空腹</p>\"}}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticaleActivity.class).putExtra("articleID", "a9");
        ArticaleActivity a = Robolectric.buildActivity(ArticaleActivity.class, i).setup().get();
        TestServer.await(() -> "术前须知".equals(text(a, R.id.artical_title)));
        // trim drops the whitespace the paragraph markup leaves around the rendered text.
        assertEquals("空腹", text(a, R.id.artical_content).trim());
    }

    @Test
    public void doctorListFollowsTheTappedDoctor() {
        TestServer.reply("/api/member/doctor/search", "{\"retCode\":1,\"data\":{\"list\":[{\"memberID\":\"m1\",\"pictureUrl\":\"/a.png\","
                + "\"name\":\"张医生\",\"title\":\"主任\",\"hosName\":\"一院\",\"deptName\":\"麻醉科\",\"isFriend\":false}],\"lastPage\":true}}");
        TestServer.reply("/api/member/friend/addDoctor", "{\"retCode\":1}");
        // The area is empty, while the hospital and department extras carry h7 and d5.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                .putExtra("areaID", "").putExtra("allifiatedHoppital", "h7").putExtra("allifiatedDepartment", "d5");
        DoctorListActivity a = Robolectric.buildActivity(DoctorListActivity.class, i).setup().get();
        // Waits for the single doctor before building its row.
        TestServer.await(() -> DoctorListActivity.getDoctors(a).size() == 1);
        ListView list = a.findViewById(R.id.recomm_doc_list);
        DoctorListActivity.getAdapter(a).getView(0, null, list).findViewById(R.id.follow).performClick();
        TestServer.await(() -> Boolean.TRUE.equals(DoctorListActivity.getDoctors(a).get(0).get("isFriend")));
    }
}
