/*
 * Tests the diagnosis-record form in two ways. A new record is filled through the hospital and
 * department choosers, the operation and hospitalisation radio buttons and the disease list, then
 * saved. An existing record opens read-only, lets a disease be removed after confirmation, shows
 * save again once edited, and stays open when the server refuses the save. Chooser screens are
 * answered by feeding a result map back to the activity, and the posted form body is checked field
 * by field.
 */
package com.brarevik.yimi.patient.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.util.chooselistactivity.defalutall.ChooseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** Add a diagnosis record, and view/edit one. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class DiagnosisInputTest {
    /**
     * Common prefix of the case-history endpoints.
     */
    private static final String API = "/api/member/caseHistory/";

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Full lifecycle plus a main-looper idle, so loads posted at start have run before the test
     * looks.
     */
    private static DiagnosisInputActivity open(Intent intent) {
        DiagnosisInputActivity activity = Robolectric.buildActivity(DiagnosisInputActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The chooser the fragment started answers with {@code map}. */
    private static void choose(Activity activity, HashMap<String, Object> map) {
        // Consumes the next started intent and checks it is the chooser before answering; the map
        // uses the same keys as the server's list items, such as hosName and hosID.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseListActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("map", map));
        ShadowLooper.idleMainLooper();
    }

    private static String body(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    @Test
    public void addRecordWithHospitalDepartmentAndDiagnosis() {
        // Every reply is queued before the screen opens; findIcd10 returns two diseases, i1 and
        // i2.
        TestServer.reply("/api/common/hospital/allDefault", "{\"retCode\":1,\"data\":[{\"hosName\":\"协和\",\"hosID\":\"h1\"}]}");
        TestServer.reply("/api/common/hospital/departmentsAllDefault", "{\"retCode\":1,\"data\":[{\"deptName\":\"内科\",\"departmentID\":\"d1\"}]}");
        TestServer.reply(API + "findIcd10", "{\"retCode\":1,\"data\":[{\"id\":\"i1\",\"dieaseName\":\"流感\"},{\"id\":\"i2\",\"dieaseName\":\"肺炎\"}]}");
        TestServer.reply(API + "saveMedical", "{\"retCode\":1}");
        DiagnosisInputActivity activity = open(new Intent());
        Button save = activity.findViewById(R.id.btn_diagnosisinput_save);
        ((EditText) activity.findViewById(R.id.edt_diagnosisinput_date)).setText("2020-05-06");

        // The tap requests the hospital list and only then starts the chooser, so the wait is on a
        // started activity, not on the request.
        activity.findViewById(R.id.edt_diagnosisinput_hospital).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        HashMap<String, Object> hospital = new HashMap<>();
        hospital.put("hosName", "协和");
        hospital.put("hosID", "h1");
        choose(activity, hospital);
        assertEquals("协和", ((EditText) activity.findViewById(R.id.edt_diagnosisinput_hospital)).getText().toString());

        // The department request carries the chosen hospital, hosID=h1; once a department comes
        // back save is enabled.
        activity.findViewById(R.id.edt_diagnosisinput_department).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(body("/api/common/hospital/departmentsAllDefault").contains("hosID=h1"));
        HashMap<String, Object> department = new HashMap<>();
        department.put("deptName", "内科");
        department.put("departmentID", "d1");
        choose(activity, department);
        assertTrue(save.isEnabled());

        // Operation "yes" needs a name before saving.
        ((RadioButton) activity.findViewById(R.id.rol_diagnosisinput_operationyes)).performClick();
        assertFalse(save.isEnabled());
        ((EditText) activity.findViewById(R.id.edt_diagnosisinput_operationname)).setText("阑尾切除");
        assertTrue(save.isEnabled());
        ((RadioButton) activity.findViewById(R.id.rol_diagnosisinput_hospitalizedyes)).performClick();

        // The disease choice shows an in-screen list from findIcd10; index 1 picks i2, and each
        // chosen name is shown followed by a semicolon and two spaces.
        activity.findViewById(R.id.edt_diagnosisinput_diagnosischoice).performClick();
        TestServer.await(() -> activity.findViewById(R.id.case_history_list) != null);
        ListView diseases = activity.findViewById(R.id.case_history_list);
        diseases.performItemClick(diseases.getAdapter().getView(1, null, diseases), 1, 1);
        ShadowLooper.idleMainLooper();
        TextView chosen = activity.findViewById(R.id.edt_diagnosisinput_dis);
        assertEquals("肺炎;  ", chosen.getText().toString());

        // A successful save shows the success toast and finishes the screen, which is what the
        // wait watches for.
        save.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        String sent = body(API + "saveMedical");
        // Expected fields: the date padded with a midnight time, the hospital id, the department
        // sent as department2, 1 for both yes buttons, and the chosen ICD ids each followed by a
        // comma; a new record sends no medicalID at all.
        for (String part : new String[] {"caseMedical.diagnoseDate=2020-05-06+00%3A00%3A00", "caseMedical.diagnoseHospital=h1",
                "caseMedical.department2=d1", "caseMedical.isOperation=1", "caseMedical.isHospitalized=1", "_caseIds=i2%2C"}) {
            assertTrue(sent, sent.contains(part));
        }
        assertFalse(sent, sent.contains("medicalID"));
    }

    /**
     * A record opened by id is read-only with save GONE until something changes; it then saves
     * under its id, and a refused save keeps the screen open.
     */
    @Test
    public void openedRecordIsReadOnlyUntilChangedThenSavesItsId() {
        // saveMedical answers with retCode 0 so the failure path can be checked: retMsg is toasted
        // and the screen does not finish.
        TestServer.reply(API + "findMedical", "{\"retCode\":1,\"data\":{\"caseMedical\":{\"medicalID\":\"m5\",\"remarks\":\"\","
                + "\"diagnoseDate\":\"2020-01-02 00:00:00\",\"isOperation\":0,\"operationName\":\"\",\"isHospitalized\":1,\"caseAuth\":1},"
                + "\"caseICD10s\":[{\"id\":\"i1\",\"dieaseName\":\"流感\"}],\"hospital\":{\"hosName\":\"协和\",\"hosID\":\"h1\"},"
                + "\"department1\":{\"deptName\":\"内科\",\"departmentID\":\"d1\"}}}");
        TestServer.reply(API + "saveMedical", "{\"retCode\":0,\"retMsg\":\"保存失败\"}");
        DiagnosisInputActivity activity = open(new Intent().putExtra("id", "m5"));
        Button save = activity.findViewById(R.id.btn_diagnosisinput_save);
        // Save turning GONE marks the loaded record as shown read-only.
        TestServer.await(() -> save.getVisibility() == View.GONE);
        assertTrue(body(API + "findMedical").contains("id=m5"));
        assertEquals("协和", ((EditText) activity.findViewById(R.id.edt_diagnosisinput_hospital)).getText().toString());

        // Tapping the disease asks before removing it.
        TextView chosen = activity.findViewById(R.id.edt_diagnosisinput_dis);
        ((Spanned) chosen.getText()).getSpans(0, chosen.length(), ClickableSpan.class)[0].onClick(chosen);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", chosen.getText().toString().trim());

        ((EditText) activity.findViewById(R.id.edt_diagnosisinput_remarks)).setText("复诊");
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        TestServer.await(() -> "保存失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String sent = body(API + "saveMedical");
        // The id is sent so the server updates m5; isHospitalized keeps the loaded 1, and with
        // every disease removed _caseIds is a lone comma.
        assertTrue(sent, sent.contains("caseMedical.medicalID=m5"));
        assertTrue(sent, sent.contains("caseMedical.isHospitalized=1"));
        assertTrue(sent, sent.contains("_caseIds=%2C"));
        assertFalse(activity.isFinishing());
    }
}
