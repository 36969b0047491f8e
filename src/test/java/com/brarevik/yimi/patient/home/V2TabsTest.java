/*
 * Exercises the three pages of the v2 main shell under Robolectric with TestServer: the home page
 * with banners and hot departments, the paged hospital list, and the user page with its sign-in
 * gate. Before each test it starts the server, empties FragmentTabFactory.fragmentCache, and stubs
 * the token refresh and home index paths the shell calls when it starts. shell builds
 * MainActivity, next pops started intents, and layout forces a 480 by 800 pass so list and pager
 * children exist. hospitals builds page replies, and scrollToEnd scrolls to the last row so the
 * list asks for its next page.
 */
package com.brarevik.yimi.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.v2.ui.activity.MainActivity;
import com.brarevik.yimi.patient.v2.ui.activity.MyBookingActivity;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.FragmentTabFactory;

/** The three tabs of the v2 shell: home, hospital list, user. */
@RunWith(RobolectricTestRunner.class)
public class V2TabsTest {

    @Before
    public void server() {
        TestServer.start();
        // The cache is reached statically, so without clearing it fragments and their state from
        // an earlier test would be reused by this test's shell.
        FragmentTabFactory.fragmentCache.clear();
        // These are default stubs: an empty token and one banner. Tests that need other data stub
        // the same paths again before building the shell.
        TestServer.reply("/api/token/refresh", "{\"status\":200,\"token\":\"\"}");
        TestServer.reply("/api/common/home/index", "{\"status\":200,\"data\":{\"mobile_banner_list\":[{\"src\":\"/b.jpg\"}]}}");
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
     * Builds and sets up MainActivity, then runs main-looper tasks due within the next 50 ms so
     * posted start-up work has run before the test looks at the views.
     */
    private static MainActivity shell() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Returns the oldest started intent not yet taken, or null when none is left.
     */
    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lays out at exactly 480 by 800, so adapters create child views and pager pages get
     * positions. 480 is the page width the banner check counts on.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void homeShowsHotDepartmentsAndOpensPages() {
        TestServer.reply("/api/common/home/index", "{\"status\":200,\"data\":{\"mobile_banner_list\":"
                + "[{\"id\":\"1\",\"src\":\"/b1.jpg\"},{\"id\":\"2\",\"src\":\"/b2.jpg\"}],"
                + "\"mobile_hot_dept\":[{\"id\":\"31\",\"name\":\"心内科\",\"picture\":\"/d1.png\"},{\"id\":\"32\",\"name\":\"骨科\",\"picture\":\"/d2.png\"}]}}");
        MainActivity activity = shell();
        GridView grid = activity.findViewById(R.id.myGridView);
        // The grid fills from mobile_hot_dept, which has two departments here.
        TestServer.await(() -> grid.getAdapter().getCount() == 2);
        // With two banners the shown page and both its neighbours each show a view.
        ViewPager banners = activity.findViewById(R.id.ad_viewPage);
        // Moving one page ahead without smooth scrolling sets the current page. The layout that
        // follows positions it and its neighbours.
        banners.setCurrentItem(banners.getCurrentItem() + 1, false);
        layout(banners);
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) lefts.add(banners.getChildAt(i).getLeft());
        int x = banners.getScrollX();
        // Each page sits one 480-pixel width apart, so the shown page's left equals scrollX, with
        // neighbours at 480 to either side. For example, scrollX 480 needs lefts 0, 480 and 960.
        // The message prints the lefts found if one is missing.
        assertTrue(lefts + " at " + x, lefts.containsAll(Arrays.asList(x - 480, x, x + 480)));

        // Position 1 is the second department, id 32. It opens WebActivity with a URL ending in
        // that id.
        grid.performItemClick(null, 1, 1);
        Intent dept = next(activity);
        assertEquals(WebActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals("http://portal.example/dept-main/32", dept.getStringExtra("url"));

        activity.findViewById(R.id.tv_home_search).performClick();
        assertEquals("http://search.clinic.example/home", next(activity).getStringExtra("url"));

        // Idling between clicks releases the debounce left by the previous click, so the next
        // click is handled.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_homeecy_pharmacy).performClick();
        assertEquals("此功能尚未开通，敬请期待！", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        // The more link switches the shell's pager to page 1, the hospital list.
        activity.findViewById(R.id.tv_sub_title_more).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void hospitalListLoadsAndOpensAHospital() {
        TestServer.reply("/api/common/search_hos_for_mobile", "{\"status\":200,\"data\":{\"last_page\":true,"
                + "\"list\":[{\"hos_id\":7,\"hos_name\":\"第一医院\"},{\"hos_id\":8,\"hos_name\":\"第二医院\"}]}}");
        MainActivity activity = shell();
        // A further 200 ms of main-looper time passes before the test waits on the list's adapter.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.app_mRecyclerView);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        String sent = TestServer.lastRequest("/api/common/search_hos_for_mobile").getBody().readUtf8();
        // The first request is form-encoded with an empty address and page_number 1.
        assertTrue(sent, sent.contains("address=&") && sent.contains("page_number=1"));

        layout(list);
        // The second card is hospital 8. Its image opens WebActivity with a URL ending in 8.
        list.getChildAt(1).findViewById(R.id.card_image).performClick();
        Intent hospital = next(activity);
        assertEquals(WebActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("http://web.app.example/hospital-main/8", hospital.getStringExtra("url"));

        // Clicking wrapper_compre shows the sort-done toast at once, with no reply waited for.
        activity.findViewById(R.id.wrapper_compre).performClick();
        assertEquals("排序成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one page reply of count hospitals with ids from through from+count-1, with last_page
     * as given and only hos_id set. For example, hospitals(6, 5, false) gives ids 6 to 10 and
     * marks more pages to come.
     */
    private static String hospitals(int from, int count, boolean last) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) list.append(i == from ? "" : ",").append("{\"hos_id\":").append(i).append('}');
        return "{\"status\":200,\"data\":{\"last_page\":" + last + ",\"list\":[" + list + "]}}";
    }

    /**
     * Lays out, jumps to the last adapter position, and lays out again so the scroll takes effect.
     * It then idles 200 ms so work started by reaching the end runs before the caller waits.
     */
    private static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void hospitalListPagesOnToTheLastPage() {
        String path = "/api/common/search_hos_for_mobile";
        // Pages of 5, 5 and 2 hospitals give 5, 10 and 12 rows. Each page is stubbed before the
        // scroll that asks for it.
        TestServer.reply(path, hospitals(1, 5, false));
        MainActivity activity = shell();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.app_mRecyclerView);
        TestServer.await(() -> list.getAdapter().getItemCount() == 5);
        TestServer.reply(path, hospitals(6, 5, false));
        scrollToEnd(list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        TestServer.reply(path, hospitals(11, 2, true));
        scrollToEnd(list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 12);
        // The third fetch asks for page_number 3.
        assertTrue(TestServer.lastRequest(path).getBody().readUtf8().contains("page_number=3"));
        // After the last page the list ends with the no-more view and asks for no further page.
        TestServer.requests.clear();
        scrollToEnd(list);
        // Settling lets any request the scroll triggered complete, so the null check below means
        // none was sent.
        TestServer.settle();
        // The count of 13 is the 12 hospitals plus the one no-more row.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(null, TestServer.lastRequest(path));
    }

    @Test
    public void hospitalListFiltersByThePickedArea() {
        String path = "/api/common/search_hos_for_mobile";
        TestServer.reply(path, hospitals(1, 1, true));
        MainActivity activity = shell();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.app_mRecyclerView);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Tapping wrapper_address starts the area picker with a type extra of 10.
        activity.findViewById(R.id.wrapper_address).performClick();
        Intent pick = next(activity);
        assertEquals(10, pick.getIntExtra("type", 0));
        TestServer.requests.clear();
        // The picked area returns with result code 11 and an address extra. The shell then shows
        // the area and reloads the list for it.
        shadowOf(activity).receiveResult(pick, 11, new Intent().putExtra("address", "杭州市"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TestServer.await(() -> TestServer.lastRequest(path) != null);
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.content_address)).getText().toString());
        // The address is UTF-8 percent-encoded in the form body, followed by the separator of the
        // next field.
        assertTrue(TestServer.lastRequest(path).getBody().readUtf8().contains("address=%E6%9D%AD%E5%B7%9E%E5%B8%82&"));
    }

    @Test
    public void userTabOpensLoginWithoutTokenElseItsScreens() {
        MainActivity activity = shell();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Without a token, moving to page 2 starts the login screen. Other intents may have been
        // started first, so the loop keeps only the last.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Intent login = null;
        for (Intent i; (i = next(activity)) != null; ) login = i;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The signed-in case: the refresh returns t1, preferences hold t1 and a nickname, and the
        // cache is cleared again so a new user fragment reads them.
        TestServer.reply("/api/token/refresh", "{\"status\":200,\"token\":\"t1\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("ThisAPP", 0).edit()
                .putString("Token", "t1").putString("nickName", "小明").commit();
        FragmentTabFactory.fragmentCache.clear();
        MainActivity signedIn = shell();
        ((ViewPager) signedIn.findViewById(R.id.viewPager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Drains the intents the shell started, so next below returns only what each click starts.
        while (next(signedIn) != null) { }
        assertEquals("小明", ((TextView) signedIn.findViewById(R.id.v2_fragment_user_tv_name)).getText().toString());

        // These are parallel arrays: row i must start activity i. The settings icon and the
        // settings row both open SettingV2Activity.
        int[] rows = {R.id.v2_fragment_user_iv_head, R.id.v2_fragment_user_rl_booking,
                R.id.v2_fragment_user_ib_setting, R.id.v2_fragment_user_rl_setting};
        Class<?>[] opens = {UserInfoActivity.class, MyBookingActivity.class, SettingV2Activity.class,
                SettingV2Activity.class};
        for (int i = 0; i < rows.length; i++) {
            signedIn.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(opens[i].getName(), next(signedIn).getComponent().getClassName());
        }
        signedIn.findViewById(R.id.v2_fragment_user_rl_help).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://portal.app.example/help-center/", next(signedIn).getStringExtra("url"));
        signedIn.findViewById(R.id.v2_fragment_user_rl_about).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://portal.app.example/aboutus", next(signedIn).getStringExtra("url"));

        View panel = signedIn.findViewById(R.id.v2_fragment_user_rl_tab_share);
        // The share row makes the share panel visible, and its cancel button hides it with GONE.
        signedIn.findViewById(R.id.v2_fragment_user_rl_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        signedIn.findViewById(R.id.v2_fragment_user_btn_cancle_share).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
