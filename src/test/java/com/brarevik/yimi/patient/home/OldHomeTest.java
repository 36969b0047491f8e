/*
 * Covers the home tab of the MainActivity shell and the consult list it leads to, under
 * Robolectric with canned TestServer replies. The home test follows three paths to the activities
 * they start: a hot-department tap, a consult entry and a scanned hospital code. The scan flow
 * takes the scanner intent the button started and answers it with receiveResult. Other tests check
 * that an empty banner list still lets the grid load and that a link no app opens leaves the page
 * running. The last test checks that the consult list loads, opens a doctor, and shows a readable
 * department popup.
 */
package com.brarevik.yimi.patient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;
import com.brarevik.yimi.patient.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

/** The old shell's home tab and the consult list it opens. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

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

    @Test
    public void homeTabOpensDepartmentsAndConsults() {
        // The home reply uses status 200 rather than retCode, with one banner and one hot
        // department.
        TestServer.reply("/api/common/home/index", "{\"status\":200,\"data\":{\"mobile_banner_list\":[{\"src\":\"/b.jpg\"}],"
                + "\"mobile_hot_dept\":[{\"id\":\"41\",\"name\":\"眼科\",\"picture\":\"/d.png\"}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_hot_depart);
        // The grid fills only once the reply arrives, so the test waits on its adapter count.
        TestServer.await(() -> grid.getAdapter().getCount() == 1);

        grid.performItemClick(null, 0, 0);
        Intent dept = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepartMainActivity.class.getName(), dept.getComponent().getClassName());
        // The hot department's id is passed under the hosId extra.
        assertEquals("41", dept.getStringExtra("hosId"));

        activity.findViewById(R.id.linea_face_con).performClick();
        // Idles first so any start the click posts has run before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("face", consult.getStringExtra("type"));

        // A hospital code, returned by the scanner the title's scan button opened, opens that hospital.
        activity.findViewById(R.id.button_sacn).performClick();
        // The handler parameter is the Base64 of a JSON command for the hospital page with id 7,
        // marked handlerType APP.
        String code = "https://q/?handlerType=APP&handler=" + Base64.getEncoder().encodeToString("{\"cmd\":\"hospitalPage\",\"id\":\"7\"}".getBytes());
        // getNextStartedActivity takes the scanner intent the click started, and receiveResult
        // answers it with RESULT_OK and the code under qrcode.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("qrcode", code));
        Intent hospital = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalMainPageActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("7", hospital.getStringExtra("hosID"));
    }

    @Test
    public void homeWithoutBannersStillLoads() {
        TestServer.reply("/api/common/home/index", "{\"status\":200,\"data\":{\"mobile_banner_list\":[],"
                + "\"mobile_hot_dept\":[{\"id\":\"41\",\"name\":\"眼科\",\"picture\":\"/d.png\"}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_hot_depart);
        TestServer.await(() -> grid.getAdapter().getCount() == 1); // the empty banner pager does not stop the rest
    }

    @Test
    public void scannedLinkThatNoAppOpensIsIgnored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button_sacn).performClick();
        // Turned on only after the scan click, so only the start triggered by the scanned link
        // must resolve. With it on, a start nothing resolves throws ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a device: no app, no start
        // The EXT_URL link uses a scheme no activity handles.
        String code = "https://q/?handlerType=EXT_URL&handler=" + Base64.getEncoder().encodeToString("nosuchapp://x".getBytes());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("qrcode", code));
        // The page is still running after the unresolved start.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void consultListLoadsDoctorsAndOpensOne() {
        // retCode arrives as the string "1"; two doctors with lastPage true mean no second page is
        // requested.
        TestServer.reply("/api/common/hospital/apmtDept", "{\"retCode\":\"1\",\"data\":{\"list\":[{\"departmentID\":\"5\",\"deptName\":\"内科\"}]}}");
        TestServer.reply("/api/common/hospital/deptApmtDoc", "{\"retCode\":\"1\",\"data\":{\"lastPage\":true,"
                + "\"list\":[{\"memberID\":\"m1\",\"name\":\"王医生\"},{\"memberID\":\"m2\",\"name\":\"李医生\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultActivity.class).putExtra("type", "online");
        ConsultActivity activity = Robolectric.buildActivity(ConsultActivity.class, intent).setup().get();
        // Advances the looper clock by one second, so work posted with a delay runs before the
        // wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.mRecyclerView;
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        String sent = TestServer.lastRequest("/api/common/hospital/deptApmtDoc").getBody().readUtf8();
        // The online type is sent as queryType=online, on page 1.
        assertTrue(sent, sent.contains("queryType=online") && sent.contains("pageNumber=1"));
        // With rows present, the empty-state text stays hidden.
        assertEquals(View.GONE, activity.mTvEmpty.getVisibility());

        // RecyclerView creates child views only during layout; without this, getChildAt(1) would
        // be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 1 is the second doctor, m2.
        list.getChildAt(1).findViewById(R.id.card_image).performClick();
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("m2", doctor.getStringExtra("memberID"));
        // The consult list shows no phone-number booking field.
        assertNull("no booking form", activity.findViewById(R.id.et_phone_number));

        // The department popup lists the departments, readable, and nothing else.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.relative_depart).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView depts = popup.findViewById(R.id.lv_popup);
        TextView name = depts.getAdapter().getView(0, null, depts).findViewById(R.id.adapterTextView);
        assertEquals("内科", name.getText().toString());
        // Text colour equal to the list background would make the names unreadable; the cast
        // expects a ColorDrawable background.
        assertNotEquals(((ColorDrawable) depts.getBackground()).getColor(), name.getCurrentTextColor());
        // The popup holds only the department list, with no album button.
        assertNull(popup.findViewById(R.id.btn_album));
    }
}
