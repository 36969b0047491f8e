/*
 * Checks the find-doctor search flow under Robolectric: the area picker on the main find page, the
 * result page's doctor, hospital and department modes, and the follow and bed-booking buttons on
 * result rows. Replies are registered with TestServer before the activity that requests them is
 * built or clicked. search builds the result page and waits until its doctor search has been sent
 * and has finished. Mode switches go through the popup that the result header opens, which the
 * test reaches as the application's latest popup window.
 */
package com.brarevik.yimi.patient.finddoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One doctor, m1, not yet a friend. It serves as the doctor-search reply in every results
     * test, since search waits for that request.
     */
    private static final String DOCTORS = "{\"retCode\":1,\"data\":{\"list\":[{\"memberID\":\"m1\",\"pictureUrl\":\"/p.png\","
            + "\"name\":\"张医生\",\"userTitle\":\"主任\",\"hosName\":\"一院\",\"deptName\":\"心内科\",\"isFriend\":false}]}}";

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The four area extras are empty strings, and the term is the only value the tests vary.
     */
    private static SearchResultActivity search(String term) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("province", "").putExtra("city", "").putExtra("hospital", "").putExtra("department", "")
                .putExtra("term", term);
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        // Both parts are needed: the recorded request can appear before its reply is applied, and
        // not-loading could already hold before the request goes out.
        TestServer.await(() -> TestServer.lastRequest("/api/member/doctor/doctorSearch") != null
                && !SearchResultActivity.isLoading(a));
        return a;
    }

    @Test
    public void pickerNeedsAParentThenPicksAProvinceAndSearches() {
        // Two provinces are offered, so row 1 is 江苏.
        TestServer.reply("/api/common/area/province", "{\"retCode\":1,\"data\":[{\"areaID\":\"11\",\"areaName\":\"北京\"},{\"areaID\":\"32\",\"areaName\":\"江苏\"}]}");
        FindDoctorMainActivity a = Robolectric.buildActivity(FindDoctorMainActivity.class).setup().get();
        // Without a province picked, the county click only shows the toast.
        a.findViewById(R.id.find_doctor_county).performClick();
        assertEquals(a.getString(R.string.choose_parent), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.find_doctor_province).performClick();
        // The province list opens as a fragment after its reply, so the test waits for it before
        // reading its ListView.
        TestServer.await(() -> a.getChoiceFragment().isAdded());
        ListView list = a.getChoiceFragment().getView().findViewById(R.id.listview);
        list.performItemClick(null, 1, 1);
        a.getFragmentManager().popBackStackImmediate(); // as Back does on a device (see HospitalDeptTest.choose)
        shadowOf(a).resetIsFinishing();
        ShadowLooper.idleMainLooper();
        assertEquals("江苏", ((TextView) a.findViewById(R.id.main_province_text)).getText().toString());

        ((TextView) a.findViewById(R.id.find_doctor_content)).setText("心脏");
        // The search click starts the results page with the picked province name and the typed
        // term.
        a.findViewById(R.id.find_doctor_do).performClick();
        Intent toResults = next(a);
        assertEquals(SearchResultActivity.class.getName(), toResults.getComponent().getClassName());
        assertEquals("江苏", toResults.getStringExtra("province"));
        assertEquals("心脏", toResults.getStringExtra("term"));
    }

    @Test
    public void resultsShowDoctorsThenHospitalsAndOpenTheTappedRow() throws Exception {
        TestServer.reply("/api/member/doctor/doctorSearch", DOCTORS);
        TestServer.reply("/api/common/hospital/hospitalSearch", "{\"retCode\":1,\"data\":{\"list\":[{\"hosID\":\"h7\","
                + "\"hosName\":\"一院\",\"hosPicture\":\"/h.png\",\"hosLevel\":\"三甲\",\"character\":\"公立\"}]}}");
        SearchResultActivity a = search("心");
        assertEquals(1, SearchResultActivity.getDoctorList(a).size());
        String sent = TestServer.lastRequest("/api/member/doctor/doctorSearch").getBody().readUtf8();
        // 心 is sent percent-encoded as its UTF-8 bytes, and the first load asks for page 1. sent
        // is the failure message, so a mismatch prints the body.
        assertTrue(sent, sent.contains("term=%E5%BF%83") && sent.contains("pageNumber=1"));

        a.findViewById(R.id.search_header_layout).performClick();
        // The header click opens a popup, which the application's shadow keeps as its latest popup
        // window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.find_hospital_layout).performClick();
        TestServer.await(() -> SearchResultActivity.getHospitalList(a).size() == 1);
        // Switching to hospitals empties the doctor list, so the adapter count of 1 is the
        // hospital row alone.
        assertEquals(0, SearchResultActivity.getDoctorList(a).size());
        assertEquals(1, SearchResultActivity.getResultAdapter(a).getCount());

        ListView list = a.findViewById(R.id.result_list);
        // Row 0 is now the hospital, so the tap opens HospitalActivity.
        list.performItemClick(null, 0, 0);
        Intent toHospital = next(a);
        assertEquals(HospitalActivity.class.getName(), toHospital.getComponent().getClassName());
    }

    @Test
    public void followFromARowFlipsTheDoctor() {
        TestServer.reply("/api/member/doctor/doctorSearch", DOCTORS);
        TestServer.reply("/api/member/friend/addDoctor", "{\"retCode\":1,\"retMsg\":\"\"}");
        SearchResultActivity a = search("张");
        ListView list = a.findViewById(R.id.result_list);
        // Builds a fresh row for doctor 0 and clicks its follow button.
        SearchResultActivity.getResultAdapter(a).getView(0, null, list).findViewById(R.id.foot_add_bt).performClick();
        // The test waits on the success toast; once it shows, isFriend on m1 is true.
        TestServer.await(() -> "已添加对该医生的关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, SearchResultActivity.getDoctorList(a).get(0).get("isFriend"));
        assertTrue(TestServer.lastRequest("/api/member/friend/addDoctor").getBody().readUtf8().contains("memberID=m1"));
    }

    @Test
    public void bookABedFromADepartmentRowOpensTheQrPage() {
        TestServer.reply("/api/member/doctor/doctorSearch", DOCTORS);
        TestServer.reply("/api/common/hospital/departmentSearch", "{\"retCode\":1,\"data\":{\"list\":[{\"departmentID\":\"d5\","
                + "\"deptName\":\"麻醉科\",\"deptPicture\":\"/d.png\",\"deptIntroduction\":\"简介\",\"isOpenBedApply\":true}]}}");
        // The detail reply gives retCode as a string and carries only encryptionId.
        TestServer.reply("/api/common/hospital/department", "{\"retCode\":\"1\",\"data\":{\"encryptionId\":\"abc123\"}}");
        SearchResultActivity a = search("麻醉");
        a.findViewById(R.id.search_header_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.find_departments_layout).performClick();
        TestServer.await(() -> SearchResultActivity.getDepartmentList(a).size() == 1);

        ListView list = a.findViewById(R.id.result_list);
        SearchResultActivity.getResultAdapter(a).getView(0, null, list).findViewById(R.id.foot_bed_bt).performClick();
        // The bed button fetches the department detail before starting the web page, so the test
        // waits with peek.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = next(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL ends with the encryptionId from the reply.
        assertEquals("http://qr.hospital-app.example/qrcode/hospital/dept/abc123", web.getStringExtra("URL"));
        assertEquals("约床", web.getStringExtra("Title"));
        assertTrue(TestServer.lastRequest("/api/common/hospital/department").getBody().readUtf8().contains("departmentID=d5"));
    }
}
