/*
 * Drives the case-history screen's two list tabs, diagnosis records and uploaded cases, against
 * canned server replies, checking paging, row taps that start detail screens, deletion by long
 * press or by a row control, and the secrecy button. Each step registers the JSON answer for an
 * endpoint before the action that requests it. It then waits on the fragment's static item list or
 * on a request count, so the order reply, act, await matters. Requests are counted and read by
 * exact encoded path, and row() shifts every index by one to skip the list's header row.
 */
package com.brarevik.yimi.patient.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisInputActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;
import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;

/** The diagnosis-record and uploaded-case tabs. */
@RunWith(RobolectricTestRunner.class)
public class CaseListsTest {
    /**
     * Shared prefix of every case-history endpoint; all paths given to reply, count and body are
     * built from it so they match the recorded encoded path exactly.
     */
    private static final String API = "/api/member/caseHistory/";

    /**
     * findBasic gets its reply, with retCode 0 unlike the list replies, before any screen is
     * opened, so the hub finds an answer if it asks.
     */
    @Before
    public void server() {
        TestServer.start();
        TestServer.reply(API + "findBasic", "{\"retCode\":0}");
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Compares the encoded path only, which in OkHttp excludes the query string, so all pages of
     * one endpoint count under the same path; tests take a tally before an action and compare
     * after it to prove a request was or was not sent.
     */
    private static int count(String path) {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest r : TestServer.requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) n++;
        }
        return n;
    }

    /**
     * Reads the body of the latest request to path as UTF-8; assertions look for form fields such
     * as pageNumber=2 in it, so it only ever reflects the most recent call.
     */
    private static String body(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    /** The row the user sees at item index i (the list has one header row). */
    private static View row(ListView list, int i) {
        // Builds a fresh view from the adapter instead of reading a laid-out child, so it works
        // without a layout pass; adapter position 1 is therefore item 0.
        return list.getAdapter().getView(i + 1, null, list);
    }

    /**
     * Pages through diagnosis records, opens one, deletes two by the two delete paths and lifts
     * secrecy on the one left.
     */
    @Test
    public void diagnosisRecordsPageOpenDeleteAndToggleSecrecy() {
        // Page 1 holds m1 with caseAuth 0 and m2 with caseAuth 1 in that order, so row 1 shows
        // m2's diagnosis.
        TestServer.reply(API + "listMedical", "{\"retCode\":1,\"data\":{\"pageNumber\":1,\"caseMedicals\":["
                + "{\"diagnoseResult\":\"感冒\",\"createTime\":\"2020-01-01\",\"caseAuth\":0,\"medicalID\":\"m1\"},"
                + "{\"diagnoseResult\":\"发烧\",\"createTime\":\"2020-01-02\",\"caseAuth\":1,\"medicalID\":\"m2\"}]}}");
        CasehistoryActivity activity = CaseHistoryHubTest.open();
        ((RadioButton) activity.findViewById(R.id.case_history_diagnosis_record)).performClick();
        // The fragment keeps its items in a static list, so the wait reads getMessageItems
        // directly rather than the adapter.
        TestServer.await(() -> DiagnosisRecordFragment.getMessageItems().size() == 2);
        DiagnosisRecordFragment records = CaseHistoryHubTest.child(CaseHistoryHubTest.hub(activity), DiagnosisRecordFragment.class);
        ListView list = records.getView().findViewById(android.R.id.list);
        assertEquals("发烧", ((TextView) row(list, 1).findViewById(R.id.case_name)).getText().toString());

        // Pull up: the next page is appended; an empty page ends paging.
        TestServer.reply(API + "listMedical", "{\"retCode\":1,\"data\":{\"pageNumber\":2,\"caseMedicals\":["
                + "{\"diagnoseResult\":\"咳嗽\",\"createTime\":\"2020-01-03\",\"caseAuth\":0,\"medicalID\":\"m3\"}]}}");
        // refreshData acts as a pull-up: the request carries pageNumber=2 and the one new record
        // is appended, making 3 items.
        DiagnosisRecordFragment.refreshData(records);
        TestServer.await(() -> DiagnosisRecordFragment.getMessageItems().size() == 3);
        assertTrue(body(API + "listMedical").contains("pageNumber=2"));
        // An empty caseMedicals page sets isLoaded; after that, refreshData must send nothing,
        // which the unchanged count proves once the main looper has idled.
        TestServer.reply(API + "listMedical", "{\"retCode\":1,\"data\":{\"pageNumber\":3,\"caseMedicals\":[]}}");
        DiagnosisRecordFragment.refreshData(records);
        TestServer.await(() -> records.isLoaded);
        int asked = count(API + "listMedical");
        DiagnosisRecordFragment.refreshData(records);
        ShadowLooper.idleMainLooper();
        assertEquals(asked, count(API + "listMedical"));

        // A row tap opens that record.
        list.performItemClick(row(list, 1), 2, 2);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnosisInputActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m2", open.getStringExtra("id"));

        // Long press, confirm: the record is deleted.
        TestServer.reply(API + "deleteMedical", "{\"retCode\":1}");
        // Position 3 is item 2, m3 from page 2; confirming the dialog sends deleteMedical with
        // id=m3 and the list drops back to two items.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 3, 3);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> DiagnosisRecordFragment.getMessageItems().size() == 2);
        assertTrue(body(API + "deleteMedical").contains("id=m3"));
        // The row's delete area does the same.
        row(list, 0).findViewById(R.id.txt_delete_layout).performClick();
        TestServer.await(() -> DiagnosisRecordFragment.getMessageItems().size() == 1);
        assertTrue(body(API + "deleteMedical").contains("id=m1"));

        // The auth button of a caseAuth 1 row lifts secrecy and reloads page 1.
        TestServer.reply(API + "setMedicalNotSecret", "{\"retCode\":1}");
        // Row 0 is now m2 with caseAuth 1; the reload that follows its auth button is detected by
        // the listMedical count rising past this tally.
        int before = count(API + "listMedical");
        ((Button) row(list, 0).findViewById(R.id.diagnosis_auth_btn)).performClick();
        TestServer.await(() -> count(API + "listMedical") > before);
        assertTrue(body(API + "setMedicalNotSecret").contains("caseMedicalID=m2"));
    }

    /**
     * Same flow on the uploaded-cases tab: listInfo supplies two cases, a tap opens
     * CaseShootActivity, a delete removes one, a failed delete changes nothing and shows retMsg,
     * and the auth button sends setIsSecret then reloads.
     */
    @Test
    public void uploadedCasesListOpenDeleteAndSetSecret() {
        TestServer.reply(API + "listInfo", "{\"retCode\":1,\"data\":{\"pageNumber\":1,\"caseInfos\":["
                + "{\"caseName\":\"血常规\",\"createTime\":\"2020-02-01\",\"caseAuth\":0,\"infoID\":\"i1\"},"
                + "{\"caseName\":\"CT\",\"createTime\":\"2020-02-02\",\"caseAuth\":0,\"infoID\":\"i2\"}]}}");
        CasehistoryActivity activity = CaseHistoryHubTest.open();
        ((RadioButton) activity.findViewById(R.id.case_history_upload_list)).performClick();
        TestServer.await(() -> UploadListFragment.getUploadItems().size() == 2);
        UploadListFragment uploads = CaseHistoryHubTest.child(CaseHistoryHubTest.hub(activity), UploadListFragment.class);
        ListView list = uploads.getView().findViewById(android.R.id.list);
        assertEquals("CT", ((TextView) row(list, 1).findViewById(R.id.case_name)).getText().toString());

        // Adapter position 1 is item 0, case i1, because of the header row.
        list.performItemClick(row(list, 0), 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseShootActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("i1", open.getStringExtra("id"));

        TestServer.reply(API + "deleteInfo", "{\"retCode\":1}");
        // Row 1 is i2, so its delete control sends caseInfoID=i2 and leaves only i1.
        row(list, 1).findViewById(R.id.delete).performClick();
        TestServer.await(() -> UploadListFragment.getUploadItems().size() == 1);
        assertTrue(body(API + "deleteInfo").contains("caseInfoID=i2"));
        // retCode 0 marks failure: the confirmed long-press delete of i1 shows the server's retMsg
        // as a toast and the item count stays at 1.
        TestServer.reply(API + "deleteInfo", "{\"retCode\":0,\"retMsg\":\"删除失败\"}");
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "删除失败".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(1, UploadListFragment.getUploadItems().size());

        // i1 has caseAuth 0; its auth button sends setIsSecret with caseInfoID=i1 and listInfo is
        // requested again.
        TestServer.reply(API + "setIsSecret", "{\"retCode\":1}");
        int before = count(API + "listInfo");
        ((Button) row(list, 0).findViewById(R.id.diagnosis_auth_btn)).performClick();
        TestServer.await(() -> count(API + "listInfo") > before);
        assertTrue(body(API + "setIsSecret").contains("caseInfoID=i1"));
    }
}
