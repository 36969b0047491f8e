/*
 * Drives four consultation order forms under Robolectric against a stubbed HTTP server. Each test
 * queues replies with TestServer.reply before opening the form with a doctor id. It fills the form
 * through its drop-downs and text fields and submits once while the form is incomplete, to check
 * the refusal toast. It then completes the form and submits again, so that the save reply's order
 * leads to a PayActivity start. Finally it reads the last body posted to the save path and checks
 * its form-encoded fields.
 */
package com.brarevik.yimi.patient.finddoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;
import com.brarevik.yimi.patient.ui.finddoctor.FamApplyActivity;
import com.brarevik.yimi.patient.ui.finddoctor.PicApplyActivity;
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

/** The four order forms a doctor page opens, each with the doctor's id under "id". */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    /**
     * Save reply shared by the phone, picture and family tests; the phone test expects its orderID
     * O9 on the pay Intent. The appointment save uses a reply of its own, shaped as value/text
     * pairs.
     */
    private static final String ORDER = "{\"retCode\":1,\"data\":{\"orderID\":\"O9\",\"amount\":\"30\",\"orderQR\":\"\",\"orderType\":\"2\"}}";

    @Before
    public void server() {
        // A fresh stub server for each test; the tests register their replies only after this has
        // run.
        TestServer.start();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed, so a test's outstanding requests are
        // dealt with before the next one starts.
        TestServer.settle();
    }

    /**
     * Builds the form with extra "id" set to "d1", which the save bodies later carry as docID=d1
     * or orders.toID=d1. setup() takes it through create, start and resume. Waiting for the load
     * request and then idling the main looper runs any work queued there before the caller reads
     * the form.
     */
    private static <T extends Activity> T open(Class<T> c, String loadPath) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", "d1");
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestServer.await(() -> TestServer.lastRequest(loadPath) != null);
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Taps row {@code position} of the drop-down that the tap on {@code anchor} opened. */
    private static void pick(Activity a, int anchor, int list, int position) {
        a.findViewById(anchor).performClick();
        // The tap on the anchor shows a popup, and getLatestPopupWindow returns the one shown most
        // recently. Successive picks on different anchors therefore read each anchor's own list.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        // The position is passed as both the row position and the row id, with no row view.
        rows.performItemClick(null, position, position);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * peekNextStartedActivity leaves the recorded start in place for the wait, and
     * getNextStartedActivity then consumes it. A later call therefore sees only starts made after
     * this one.
     */
    private static Intent awaitPay(Activity a) {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void phoneConsultationPicksDayTimeAndFeeThenPays() {
        // One day, "01-02", with two times, and one fee row whose telSEQ T1 is expected back as
        // consultID.
        TestServer.reply("/api/member/consultApply/callApply", "{\"retCode\":1,\"data\":{\"days\":[{\"01-02\":[\"09:00\",\"10:00\"]}],"
                + "\"cltTelPreferences\":[{\"fee\":\"30\",\"duration\":\"15\",\"telSEQ\":\"T1\",\"consultDes\":\"十五分钟\"}]}}");
        TestServer.reply("/api/member/consultApply/callSave", ORDER);
        CallApplyActivity a = open(CallApplyActivity.class, "/api/member/consultApply/callApply");
        pick(a, R.id.callphone_apply_area, R.id.listview_dropdown, 0);
        // Row 1 of the second list is the second time, "10:00"; it is later posted as
        // times=10%3A00, with the colon URL-encoded.
        pick(a, R.id.tv_study_prep, R.id.listview_dropdown, 1);
        assertEquals("10:00", ((TextView) a.findViewById(R.id.tv_study_prep)).getText().toString());
        type(a, R.id.callphone_apply_city, "13800138000");
        type(a, R.id.callphone_apply_name, "胸闷");
        type(a, R.id.callphone_apply_phone, "一周");
        type(a, R.id.callphone_apply_age, "服药");
        ((CheckBox) a.findViewById(2131493328)).setChecked(true);
        // The commit button is enabled here, yet the first commit is still refused below.
        assertTrue(a.findViewById(R.id.button_commit).isEnabled());

        // No fee row has been picked yet, so the commit gives the incomplete-information toast
        // instead of a save request.
        a.findViewById(R.id.button_commit).performClick();
        assertEquals("no fee picked yet", "您输入的信息不全", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.callphone_apply_time, R.id.listview_dropdown, 0);
        // The label joins fee 30 and duration 15 from the reply's fee row.
        assertEquals("30元/15分钟", ((TextView) a.findViewById(R.id.callphone_apply_time)).getText().toString());
        ((RadioButton) a.findViewById(R.id.callphone_type_video)).setChecked(true);
        a.findViewById(R.id.button_commit).performClick();
        Intent pay = awaitPay(a);
        assertEquals("O9", pay.getStringExtra("orderID"));
        String sent = TestServer.lastRequest("/api/member/consultApply/callSave").getBody().readUtf8();
        // consultID comes from telSEQ and docID from the "id" extra set in open. permitOrNot is
        // checked against a fixed encoded value.
        assertTrue(sent, sent.contains("consultID=T1") && sent.contains("docID=d1") && sent.contains("times=10%3A00")
                && sent.contains("permitOrNot=%E4%B8%8D%E5%85%81%E8%AE%B8"));
    }

    @Test
    public void pictureConsultationPicksAFeeThenPays() {
        // The picture form's reply is a bare array of fee rows; its only row, P1, becomes
        // consultID.
        TestServer.reply("/api/member/consultApply/picApply", "{\"retCode\":1,\"data\":[{\"fee\":\"20\",\"times\":\"3\",\"picSEQ\":\"P1\",\"consultDes\":\"三次\"}]}");
        TestServer.reply("/api/member/consultApply/picSave", ORDER);
        PicApplyActivity a = open(PicApplyActivity.class, "/api/member/consultApply/picApply");
        type(a, R.id.pic_apply_name, "咳嗽");
        type(a, R.id.pic_apply_phone, "三天");
        type(a, R.id.pic_apply_age, "无");
        // performClick toggles the agreement box, so it becomes checked and the refusal below can
        // only come from the missing fee.
        a.findViewById(R.id.cb_agree).performClick();
        a.findViewById(R.id.btn_sub).performClick();
        assertEquals("您输入的信息不全", ShadowToast.getTextOfLatestToast());

        // This form's drop-down uses a different list id from the phone form.
        pick(a, R.id.pic_apply_fee, R.id.doctor_consult_apply_mail_popup_option_list, 0);
        // Built from fee 20 and times 3 of the only fee row.
        assertEquals("20元/3次", ((TextView) a.findViewById(R.id.pic_apply_fee)).getText().toString());
        ((RadioButton) a.findViewById(R.id.pic_apply_gender_female)).setChecked(true);
        a.findViewById(R.id.btn_sub).performClick();
        awaitPay(a);
        String sent = TestServer.lastRequest("/api/member/consultApply/picSave").getBody().readUtf8();
        assertTrue(sent, sent.contains("consultID=P1") && sent.contains("permitOrNot=%E4%B8%8D%E5%85%81%E8%AE%B8"));
    }

    @Test
    public void familyDoctorPicksAPlanAndMembersThenPays() {
        // One club-card member ("me"), one plan F1 and one friend f2.
        TestServer.reply("/api/member/consultApply/famApply", "{\"retCode\":1,\"data\":{\"capClubcard\":{\"memberID\":\"me\",\"nickName\":\"我\"},"
                + "\"cltFamdoc\":[{\"serviceFee\":\"100\",\"serviceNum\":\"1\",\"serviceDuration\":\"12\",\"cltFamID\":\"F1\",\"serviceDes\":\"一年\"}],"
                + "\"capFriends\":[{\"friendsID\":\"f2\",\"friendsName\":\"老王\"}]}}");
        TestServer.reply("/api/member/consultApply/famSave", ORDER);
        FamApplyActivity a = open(FamApplyActivity.class, "/api/member/consultApply/famApply");
        // The wait expects two keys, which matches the one club-card member plus the one friend in
        // the reply.
        TestServer.await(() -> a.friendKeys.size() == 2);
        a.findViewById(R.id.cb_agree).performClick();
        a.findViewById(R.id.btn_sub).performClick();
        assertEquals("您输入的信息不全", ShadowToast.getTextOfLatestToast());

        // This drop-down uses the group-menu list id.
        pick(a, R.id.tv_single, R.id.listview_group_menu, 0);
        // The label is built from serviceFee 100, serviceNum 1 and serviceDuration 12, and the
        // pick sets applyInfo to the plan's cltFamID.
        assertEquals("100元/1人/12月", ((TextView) a.findViewById(R.id.tv_single)).getText().toString());
        assertEquals("F1", a.applyInfo);
        a.findViewById(R.id.btn_sub).performClick();
        // With a plan but no member chosen, the refusal changes to a toast about the chosen number
        // of people.
        assertEquals("选择人数不正确", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_title).performClick();
        // Runs the work queued on the main looper after the title tap, so that the list view is
        // present before findViewById looks it up.
        ShadowLooper.idleMainLooper();
        ListView friends = a.findViewById(R.id.listview);
        // Row 0 is the friend f2, whose name then appears in the title.
        friends.performItemClick(null, 0, 0);
        assertEquals("老王", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.getFragmentManager().popBackStackImmediate(); // Back, to the form (see HospitalDeptTest.choose)
        CheckBox mayRead = a.findViewById(R.id.fapply_left_cb);
        assertTrue("a picked member starts allowed to read the case history", mayRead.isChecked());
        // Unchecking the box keeps f2 as a member but leaves f2 out of permitOrNot, as the last
        // assertion checks.
        mayRead.performClick();
        a.findViewById(R.id.btn_sub).performClick();
        awaitPay(a);
        String sent = TestServer.lastRequest("/api/member/consultApply/famSave").getBody().readUtf8();
        assertTrue(sent, sent.contains("consultID=F1") && sent.contains("membersID=f2") && !sent.contains("permitOrNot=f2"));
    }

    @Test
    public void appointmentPicksASlotThenPays() {
        // One bookable slot; its notes text is what the price view shows once a slot is picked.
        TestServer.reply("/api/member/plus/plusDay", "{\"retCode\":1,\"data\":{\"place\":\"门诊三楼\",\"plusDayList\":[{\"text\":\"周一上午\"}],\"notes\":\"挂号费50元\"}}");
        // The save reply is a list of value/text pairs rather than an object. The pay Intent's
        // price and orderID come from the "amount" and "orderID" pairs.
        TestServer.reply("/api/member/plus/save", "{\"retCode\":1,\"data\":[{\"value\":\"amount\",\"text\":\"50\"},{\"value\":\"orderID\",\"text\":\"O5\"}]}");
        AddReservationActivity a = open(AddReservationActivity.class, "/api/member/plus/plusDay");
        type(a, R.id.reservation_add_name, "13800000001");
        type(a, R.id.reservation_add_age, "头痛");
        a.findViewById(R.id.reservation_notice_checkbox).performClick();
        a.findViewById(R.id.button_commit).performClick();
        // Without a slot, this form's refusal toast differs from the one the other three forms
        // give.
        assertEquals("请输入有效信息", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.reservation_add_area, R.id.lv_search, 0);
        assertEquals("挂号费50元", ((TextView) a.findViewById(R.id.tv_dotor_price)).getText().toString());
        ((RadioButton) a.findViewById(R.id.reservation_gender_female)).setChecked(true);
        a.findViewById(R.id.button_commit).performClick();
        Intent pay = awaitPay(a);
        // Both extras come from the value/text pairs of the save reply: amount 50 and orderID O5.
        assertEquals("50", pay.getStringExtra("price"));
        assertEquals("O5", pay.getStringExtra("orderID"));
        String sent = TestServer.lastRequest("/api/member/plus/save").getBody().readUtf8();
        // orders.toID carries the "id" extra set in open.
        assertTrue(sent, sent.contains("orderPlus.caseViewed=0") && sent.contains("orders.toID=d1"));
    }
}
