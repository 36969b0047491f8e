/*
 * Drives the main screen's booking tab under Robolectric against canned replies for the hospital
 * search path. It checks which form fields each search sends and what the card list shows. The
 * first test follows one flow end to end: the first load, a card click that starts the hospital
 * page, and then the department and address pickers, whose results each trigger a fresh page-1
 * search. The second test feeds a full five-item page, scrolls to its last card and checks that
 * the next page is appended once. Both tests reach the booking fragment through fragment(), which
 * scans the activity's fragment manager.
 */
package com.brarevik.yimi.patient.bookbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HospitalListTest {

    /**
     * Every canned reply and every request check in this class is keyed on this path.
     */
    static final String PATH = "/api/common/search_hos_for_mobile";

    /**
     * Runs before each test, before any reply is registered or any activity is built.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** The booking tab lists hospitals (page 1 of 5, nationwide) and a card opens its hospital. */
    @Test
    public void bookingTabListsHospitalsAndOpensOne() {
        // Registered before the activity is built so that the tab's first search receives it: one
        // hospital with hos_id 7, and last_page true so it is a single last page.
        TestServer.reply(PATH, "{\"status\":200,\"data\":{\"last_page\":true,\"list\":["
                + "{\"hos_id\":7,\"hos_name\":\"第一医院\",\"hos_level_name\":\"三甲\",\"address\":\"北京\"}]}}");
        // setup() drives the activity through create, start and resume; clicking the booking radio
        // button then switches to the tab under test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_booking)).performClick();
        // Runs main-looper tasks due within the next 200 ms, so work posted by the tab switch
        // executes before the test waits on the network.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = main.findViewById(R.id.rv_card);
        // Waits until the adapter is attached and the fragment holds exactly the one hospital from
        // the canned reply.
        TestServer.await(() -> list.getAdapter() != null && ((BookingBedFragment.getHospitals(fragment(main)).size() == 1)));
        String body = TestServer.lastRequest(PATH).getBody().readUtf8();
        // The form body must carry an empty address (nationwide), a page size of 5 and page number
        // 1. The body is also the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("address=&") && body.contains("page_size=5") && body.contains("page_number=1"));
        // With one hospital loaded, the empty-state text must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_empty).getVisibility());

        // The list is measured and laid out explicitly at 480×800 so that getChildAt(0) returns a
        // bound card that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.card_image).performClick();
        // Takes the next recorded started intent off the shadow's queue. The card must open
        // HospitalActivity and pass hos_id 7 as the string extra hosId.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HospitalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("hosId"));

        // The department tab opens the picker (type 12); its result 13 reloads page 1 for that department.
        main.findViewById(R.id.rl_depart).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(12, pick.getIntExtra("type", 0));
        // Clearing recorded requests lets the await below match only the search triggered by the
        // picker result, not the earlier page-1 load.
        TestServer.requests.clear();
        // Delivers result code 13 with the picked department in the address extra, as if the
        // picker had returned.
        shadowOf(main).receiveResult(pick, 13, new Intent().putExtra("address", "心内科"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TestServer.await(() -> TestServer.lastRequest(PATH) != null);
        // The reload must send dept_name with the picked department, percent-encoded in the form
        // body.
        assertTrue(TestServer.lastRequest(PATH).getBody().readUtf8().contains("dept_name=%E5%BF%83%E5%86%85%E7%A7%91"));

        // The address tab (type 10, result 11) reloads page 1 for the picked city.
        main.findViewById(R.id.rl_address).performClick();
        pick = shadowOf(main).getNextStartedActivity();
        TestServer.requests.clear();
        // Result 11 carries both the city name and its id.
        shadowOf(main).receiveResult(pick, 11, new Intent().putExtra("address", "杭州市").putExtra("address_id", "330100"));
        // Runs the result's posted work. The await below scans all recorded requests with
        // snapshot(), which reads a body without consuming it, so repeated polls see the same
        // bytes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Any request: the tab's own location lookup may reload (as 全国) about 2 s after it opened.
        TestServer.await(() -> TestServer.requests.stream().anyMatch(r -> r.getBody().snapshot().utf8().contains("address=%E6%9D%AD%E5%B7%9E%E5%B8%82&")));
    }

    /** The second page shows each of its hospitals once, after the first page's. */
    @Test
    public void bookingTabShowsTheNextPageOnce() {
        // A full page of five items with last_page false, so reaching the end of the list may ask
        // for page 2.
        TestServer.reply(PATH, "{\"status\":200,\"data\":{\"last_page\":false,\"list\":[{\"hos_id\":1},{\"hos_id\":2},"
                + "{\"hos_id\":3},{\"hos_id\":4},{\"hos_id\":5}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_booking)).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = main.findViewById(R.id.rv_card);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The second-page reply is swapped in only after the first page is shown, so the next
        // request receives hospitals 6 and 7.
        TestServer.reply(PATH, "{\"status\":200,\"data\":{\"last_page\":true,\"list\":[{\"hos_id\":6},{\"hos_id\":7}]}}");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Scrolling to position 4 before layout puts the last of the five cards on screen, so the
        // list reaches its end and a next-page load can fire.
        list.scrollToPosition(4);
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TestServer.await(() -> list.getAdapter().getItemCount() > 5);
        // Seven items rather than nine or more shows page 2 was appended once. Index 6 holding
        // hos_id 7 shows it follows page 1's five items.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(7, BookingBedFragment.getHospitals(fragment(main)).get(6).hos_id);
    }

    /**
     * Throwing AssertionError makes a missing booking fragment an immediate test failure rather
     * than a null dereference later on.
     */
    static BookingBedFragment fragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookingBedFragment) return (BookingBedFragment) f;
        }
        throw new AssertionError("no booking tab");
    }
}
