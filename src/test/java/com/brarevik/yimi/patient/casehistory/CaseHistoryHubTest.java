/*
 * Runs the case-history screen under a signed-in application. It checks the hub, the add dialog,
 * the job editor and the basic-info form against canned replies. open() builds the activity and
 * drains the main looper; hub() and child() then reach the hub fragment and a child fragment of a
 * given class. The basic-info tests cover filling the form from findBasic, picking a native place
 * in two steps (province, then city), when the submit button is enabled, the 200-character limit,
 * and the fields the save request sends, including the token.
 */
package com.brarevik.yimi.patient.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;
import com.brarevik.yimi.patient.ui.casehistory.CaseHistoryFragment;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.casehistory.ChooseListFragment;
import com.brarevik.yimi.patient.ui.casehistory.CustomEditTextActivity;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/** The case-history hub, its add dialog and the basic-info tab. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class CaseHistoryHubTest {

    /**
     * Record b7 with birth date 1990-03-05 00:00:00, job 教师, and native area a1 named 海淀区 under
     * the parent area 北京. Most history fields are empty.
     */
    static final String BASIC = "{\"retCode\":1,\"data\":{\"caseBasicInfo\":{\"basicID\":\"b7\",\"birthdate\":\"1990-03-05 00:00:00\","
            + "\"operationHis\":\"op\",\"job\":\"教师\",\"infectionHis\":\"\",\"allergicHis\":\"\",\"bloodHis\":\"\",\"smokingHis\":\"\","
            + "\"drinkingHis\":\"\",\"marriageHis\":\"\",\"menstrualHis\":\"\",\"familyHis\":\"\",\"remarks\":\"r\"},"
            + "\"native\":{\"areaID\":\"a1\",\"areaName\":\"海淀区\"},\"fatherArea\":{\"areaName\":\"北京\"}}}";

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Drains the main looper after setup so that posted fragment work has run before tests read
     * fragments.
     */
    static CasehistoryActivity open() {
        CasehistoryActivity activity = Robolectric.buildActivity(CasehistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static CaseHistoryFragment hub(CasehistoryActivity activity) {
        // Takes the first fragment as the hub. recreatedHubKeepsOneHub checks that the activity
        // holds exactly one fragment.
        return (CaseHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the first child fragment of the hub that is an instance of type, or null when none
     * is attached.
     */
    static <T> T child(CaseHistoryFragment hub, Class<T> type) {
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void hubLoadsFirstTabSwitchesTabsAndOpensTheAddScreens() {
        TestServer.reply("/api/member/caseHistory/findBasic", BASIC);
        TestServer.reply("/api/member/caseHistory/listMedical", "{\"retCode\":1,\"data\":{\"pageNumber\":1,\"caseMedicals\":[]}}");
        CasehistoryActivity activity = open();
        // The first tab loads on first display.
        TestServer.await(() -> TestServer.lastRequest("/api/member/caseHistory/findBasic") != null);
        BaseInfoFragment base = child(hub(activity), BaseInfoFragment.class);
        TestServer.await(() -> "教师".equals(((EditText) base.getView().findViewById(R.id.etJob)).getText().toString()));
        // The birth date is shown with its date part only, without the 00:00:00 time.
        assertEquals("1990-03-05", ((TextView) base.getView().findViewById(R.id.case_history_age_text)).getText().toString());

        ((RadioButton) activity.findViewById(R.id.case_history_diagnosis_record)).performClick();
        TestServer.await(() -> TestServer.lastRequest("/api/member/caseHistory/listMedical") != null);
        // Switching to the diagnosis tab loads its list and hides the basic-info fragment; the
        // same instance is still reachable, only hidden.
        assertTrue(base.isHidden());

        // The title-bar button shows the add dialog, found by its tag addDialog in the framework
        // fragment manager. It is looked up again after the second click.
        activity.findViewById(R.id.imgbtn_titlebar_home).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("addDialog");
        dialog.getDialog().findViewById(R.id.add_text_layout).performClick();
        assertEquals(DiagnosisInputActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.imgbtn_titlebar_home).performClick();
        ShadowLooper.idleMainLooper();
        dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("addDialog");
        dialog.getDialog().findViewById(R.id.add_image_layout).performClick();
        assertEquals(CaseShootActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedHubKeepsOneHub() {
        TestServer.reply("/api/member/caseHistory/findBasic", BASIC);
        // recreate() tears down and rebuilds the activity; the hub fragment count afterwards must
        // still be one.
        CasehistoryActivity activity = Robolectric.buildActivity(CasehistoryActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void jobEditorReturnsTheEditedJob() {
        // The editor is seeded from the job extra. On confirm it finishes with RESULT_OK and
        // returns the edited text under the same key.
        CustomEditTextActivity editor = Robolectric.buildActivity(CustomEditTextActivity.class,
                new Intent().putExtra("job", "教师")).setup().get();
        EditText box = editor.findViewById(R.id.edt_edittext);
        assertEquals("教师", box.getText().toString());
        box.setText("医生");
        editor.findViewById(R.id.btn_edittext_confirm).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("医生", shadowOf(editor).getResultIntent().getStringExtra("job"));
    }

    private static void pick(ChooseListFragment list, int position) {
        ListView lv = list.getView().findViewById(R.id.listView);
        // A real row view is passed so listeners that read the clicked view get one. Idling
        // afterwards lets posted updates land.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void basicInfoPicksNativePlaceAndSaves() {
        // retCode 0 from findBasic leaves the form unfilled, and submit starts disabled.
        TestServer.reply("/api/member/caseHistory/findBasic", "{\"retCode\":0}");
        TestServer.reply("/api/common/area/province", "{\"retCode\":1,\"data\":[{\"areaName\":\"北京\",\"areaID\":\"p1\"},{\"areaName\":\"上海\",\"areaID\":\"p2\"}]}");
        TestServer.reply("/api/common/area/city", "{\"retCode\":1,\"data\":[{\"areaName\":\"浦东\",\"areaID\":\"c9\"}]}");
        TestServer.reply("/api/member/caseHistory/saveBasic", "{\"retCode\":1,\"retMsg\":\"\"}");
        CasehistoryActivity activity = open();
        BaseInfoFragment base = child(hub(activity), BaseInfoFragment.class);
        View form = base.getView();
        Button submit = form.findViewById(R.id.case_history_btn_submit);
        assertTrue(!submit.isEnabled());

        form.findViewById(R.id.case_history_native_ll).performClick();
        // Tapping the native-place row adds the choose-list fragment. The test waits until it is
        // attached before reading its list.
        TestServer.await(() -> base.getChooseListFragment().isAdded());
        ChooseListFragment list = base.getChooseListFragment();
        // Row 1 is 上海 with id p2, so the city request must carry fatherID=p2.
        pick(list, 1);
        TestServer.await(() -> base.getAreaList() != null);
        assertTrue(TestServer.lastRequest("/api/common/area/city").getRequestUrl().toString().contains("fatherID=p2"));
        // The province pick shows 上海 in the view with id case_history_occupation_text.
        assertEquals("上海", ((TextView) form.findViewById(R.id.case_history_occupation_text)).getText().toString());
        // The list now shows the cities.
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.listView)).getAdapter().getCount());
        // Picking the only city sets the native text. The save body below shows the native value
        // is c9.
        pick(list, 0);
        assertEquals("浦东", ((TextView) form.findViewById(R.id.case_history_native_text)).getText().toString());

        ((TextView) form.findViewById(R.id.case_history_age_text)).setText("1990-01-02");
        ((EditText) form.findViewById(R.id.etJob)).setText("医生");
        // With a birth date and a job filled in, submit becomes enabled.
        assertTrue(submit.isEnabled());
        submit.performClick();
        TestServer.await(() -> "成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String body = TestServer.lastRequest("/api/member/caseHistory/saveBasic").getBody().readUtf8();
        assertTrue(body, body.contains("caseBasicInfo.native=c9"));
        // The birth date is sent with 00:00:00 appended and form-encoded.
        assertTrue(body, body.contains("caseBasicInfo.birthdate=1990-01-02+00%3A00%3A00"));
        // The token value comes from the signed-in application configured for this class.
        assertTrue(body, body.contains("token=tk"));
    }

    @Test
    public void basicInfoRejectsBadInputAndLoadedRecordCanBeSavedAgain() {
        TestServer.reply("/api/member/caseHistory/findBasic", BASIC);
        TestServer.reply("/api/member/caseHistory/saveBasic", "{\"retCode\":0,\"retMsg\":\"\"}");
        CasehistoryActivity activity = open();
        BaseInfoFragment base = child(hub(activity), BaseInfoFragment.class);
        View form = base.getView();
        TestServer.await(() -> "教师".equals(((EditText) form.findViewById(R.id.etJob)).getText().toString()));
        Button submit = form.findViewById(R.id.case_history_btn_submit);

        StringBuilder longText = new StringBuilder();
        // 201 characters, one past the 200-character limit for the allergy history.
        for (int i = 0; i < 201; i++) longText.append('x');
        ((EditText) form.findViewById(R.id.case_history_allergic_text)).setText(longText);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // Submit is refused with a toast that names the field and the limit.
        assertEquals("过敏史超出200字符的限制", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.case_history_allergic_text)).setText("");
        ((TextView) form.findViewById(R.id.case_history_age_text)).setText("2999-01-01");
        // A birth date in the future (2999) disables submit.
        assertTrue(!submit.isEnabled());

        ((TextView) form.findViewById(R.id.case_history_age_text)).setText("1990-03-05");
        // saveBasic answers with retCode 0 here, so the page toasts 出错. The request still carries
        // the loaded record's basicID b7 and native area a1.
        submit.performClick();
        TestServer.await(() -> "出错".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        RecordedRequest save = TestServer.lastRequest("/api/member/caseHistory/saveBasic");
        String body = save.getBody().readUtf8();
        assertTrue(body, body.contains("caseBasicInfo.basicID=b7"));
        assertTrue(body, body.contains("caseBasicInfo.native=a1"));
        assertNotNull(save);
    }
}
