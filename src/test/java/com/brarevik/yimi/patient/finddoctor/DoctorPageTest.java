/*
 * Exercises the doctor profile page and the pages it opens under SignedInApp, so that requests
 * carry the stored login's token (token=tk). doctorPage queues the DOCTOR reply, opens
 * DoctorMainActivity for a member id and waits until the doctor's name is drawn. Tests then tap
 * controls and check the Intent started next. To check what a started page shows, they build that
 * page from the same Intent. TestServer is started before and settled after each test.
 */
package com.brarevik.yimi.patient.finddoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DocMsgListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DocNotesListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DocQRCodeActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.MyGridViewActivity;
import com.brarevik.yimi.patient.ui.finddoctor.MyTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * Every activity here runs under SignedInApp; the profile test treats member id "7" as the
 * signed-in member's own page.
 */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class DoctorPageTest {

    /**
     * Phone consultation is off and the other three services are on. The profile holds HTML markup
     * that the page shows as plain text, and pictureUrl points at the stub server.
     */
    private static final String DOCTOR = "{\"retCode\":1,\"data\":{\"isFriend\":false,\"baseInfo\":{\"speciality\":\"心脏\","
            + "\"name\":\"张医生\",\"title\":\"主任医师\",\"hosName\":\"一院\",\"deptName\":\"心内科\",\"pictureUrl\":\"/a.png\","
            + "\"profile\":\"<b>从医二十年</b>\"},\"service\":{\"plusOrder\":true,\"txtImageConsultant\":true,"
            + "\"phoneConsultant\":false,\"homeDoctor\":true},\"docNotes\":[],\"geArticles\":[],\"comMessages\":[],"
            + "\"docHonors\":[{\"honor\":\"/h1.png\"}],\"expsGifts\":[]}}";

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Consumes the recorded start, so consecutive calls return successive starts, and it returns
     * null when nothing was started since the last call.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static DoctorMainActivity doctorPage(String memberId) {
        // The reply is queued again on each call, so a second doctorPage call in the same test
        // loads the same profile.
        TestServer.reply("/api/member/doctor/get", DOCTOR);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorMainActivity.class).putExtra("memberID", memberId);
        DoctorMainActivity a = Robolectric.buildActivity(DoctorMainActivity.class, i).setup().get();
        // The profile loads asynchronously; the drawn name is the sign that the reply has been
        // applied.
        TestServer.await(() -> "张医生".equals(((TextView) a.findViewById(R.id.doctor_doctorName)).getText().toString()));
        return a;
    }

    @Test
    public void doctorPageShowsTheProfileAndOpensItsPages() {
        // A later start: the stored login's token goes out and the doctor's picture is fetched.
        DoctorMainActivity a = doctorPage("d1");
        String sent = TestServer.lastRequest("/api/member/doctor/get").getBody().readUtf8();
        assertTrue(sent, sent.contains("memberID=d1") && sent.contains("token=tk"));
        // The page requests the doctor picture from the stub server by the path in pictureUrl.
        TestServer.await(() -> TestServer.lastRequest("/a.png") != null);
        assertEquals("从医二十年", ((TextView) a.findViewById(R.id.doctor_doctorProfile)).getText().toString());
        // Hospital and department names are joined by two spaces.
        assertEquals("一院  心内科", ((TextView) a.findViewById(R.id.doctor_doctorHospitalName)).getText().toString());
        // Follows from phoneConsultant being false in the reply.
        assertFalse("phone consultation is off", a.findViewById(R.id.btn_video_apply).isClickable());

        a.findViewById(R.id.btn_note).performClick();
        Intent notes = next(a);
        assertEquals(DocNotesListActivity.class.getName(), notes.getComponent().getClassName());
        // The notes list receives the doctor id under "doctorID", not "id".
        assertEquals("d1", notes.getStringExtra("doctorID"));
        a.findViewById(R.id.doctor_doctorProfile).performClick();
        Intent profile = next(a);
        assertEquals("医生简介", profile.getStringExtra("titlename"));
        a.findViewById(R.id.btn_img_apply).performClick();
        // The picture-consultation form receives the doctor id under "id", which is how
        // ConsultTest opens the forms directly.
        assertEquals("id", "d1", next(a).getStringExtra("id"));

        // The member's own page refuses orders.
        a = doctorPage("7");
        // On member 7's page the family-doctor button shows a refusal toast instead of opening a
        // form.
        a.findViewById(R.id.btn_fam_apply).performClick();
        assertEquals("您不能下您自己的订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followThenUnfollowOnTheDoctorPage() {
        // Both paths are stubbed up front because the same button follows on the first tap and
        // unfollows on the second.
        TestServer.reply("/api/member/friend/addDoctor", "{\"retCode\":1}");
        TestServer.reply("/api/member/friend/removeDoctor", "{\"retCode\":1}");
        DoctorMainActivity a = doctorPage("d1");
        a.findViewById(R.id.btn_follow).performClick();
        TestServer.await(() -> "已添加对该医生的关注".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.btn_follow).performClick();
        TestServer.await(() -> "已取消对该医生的关注".equals(ShadowToast.getTextOfLatestToast()));
        // The unfollow request identifies the doctor by the memberID given to the page.
        assertTrue(TestServer.lastRequest("/api/member/friend/removeDoctor").getBody().readUtf8().contains("memberID=d1"));
    }

    @Test
    public void eCardShowsTheDoctorsCardOrTheError() {
        DoctorMainActivity a = doctorPage("d1");
        // A reply with retCode 0 gives the fixed network-failure toast.
        TestServer.reply("/api/common/eCard/doctor", "{\"retCode\":0,\"retMsg\":\"\"}");
        a.findViewById(R.id.ecard).performClick();
        TestServer.await(() -> "获取网络信息失败".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.reply("/api/common/eCard/doctor", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"name\":\"张医生\",\"titleName\":\"主任医师\","
                + "\"hosName\":\"一院\",\"deptName\":\"心内科\",\"inviteID\":\"A88\",\"platformPhone\":\"400-1\","
                + "\"pictureUrl\":\"/a.png\",\"qrCode\":\"/q.png\"}}");
        a.findViewById(R.id.ecard).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent card = next(a);
        assertEquals(DocQRCodeActivity.class.getName(), card.getComponent().getClassName());
        // Builds the card page from the very Intent the profile page started, to check that the
        // extras carry name and inviteID through.
        DocQRCodeActivity q = Robolectric.buildActivity(DocQRCodeActivity.class, card).setup().get();
        assertEquals("张医生", ((TextView) q.findViewById(R.id.name)).getText().toString());
        assertEquals("A88", ((TextView) q.findViewById(R.id.invite_code)).getText().toString());
    }

    @Test
    public void failedProfileLoadIgnoresFollowAndProfileTaps() {
        // The reply's retMsg is what the toast shows.
        TestServer.reply("/api/member/doctor/get", "{\"retCode\":0,\"retMsg\":\"无此医生\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorMainActivity.class).putExtra("memberID", "d1");
        DoctorMainActivity a = Robolectric.buildActivity(DoctorMainActivity.class, i).setup().get();
        TestServer.await(() -> "无此医生".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.btn_follow).performClick();
        a.findViewById(R.id.doctor_doctorProfile).performClick();
        // After a failed load, neither the follow tap nor the profile tap starts a page.
        assertNull(next(a));
    }

    @Test
    public void eCardWithoutAMessageStillOpensTheCard() {
        DoctorMainActivity a = doctorPage("d1");
        // This reply has neither retMsg nor most card fields, and the card still opens.
        TestServer.reply("/api/common/eCard/doctor", "{\"retCode\":1,\"data\":{\"name\":\"张医生\",\"qrCode\":\"/q.png\"}}");
        a.findViewById(R.id.ecard).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(DocQRCodeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void thankLettersPageOnAndOpenAsText() {
        // One thank-you message, whose sender msgFrom 77 becomes maxID on the next page request.
        TestServer.reply("/api/member/doctor/thankMsgs", "{\"retCode\":1,\"data\":[{\"msgToName\":\"张医生\","
                + "\"msgContent\":\"谢谢您\",\"sendTime\":\"2017-01-01\",\"msgFromName\":\"李\",\"msgFrom\":\"77\"}]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DocMsgListActivity.class).putExtra("doctorID", "d1");
        DocMsgListActivity a = Robolectric.buildActivity(DocMsgListActivity.class, i).setup().get();
        TestServer.await(() -> DocMsgListActivity.getMsgList(a).size() == 1);
        a.onLoadMore();
        // The stub returns the same row again, so loading more appends to the list and the size
        // reaches 2.
        TestServer.await(() -> DocMsgListActivity.getMsgList(a).size() == 2);
        String sent = TestServer.lastRequest("/api/member/doctor/thankMsgs").getBody().readUtf8();
        assertTrue(sent, sent.contains("maxID=77") && sent.contains("memberID=d1"));

        ((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent text = next(a);
        assertEquals(MyTextActivity.class.getName(), text.getComponent().getClassName());
        MyTextActivity t = Robolectric.buildActivity(MyTextActivity.class, text).setup().get();
        // The text page shows the tapped row's msgContent.
        assertEquals("谢谢您", ((TextView) t.findViewById(R.id.fapply_left_tv)).getText().toString());
    }

    @Test
    public void honorsGridLoadsTheDoctorsHonors() {
        // Two honors, unlike the single docHonors entry in DOCTOR, so a count of 2 proves that the
        // grid fetched its own list.
        TestServer.reply("/api/member/doctor/honors", "{\"retCode\":1,\"data\":[{\"honor\":\"/h1.png\"},{\"honor\":\"/h2.png\"}]}");
        DoctorMainActivity doctor = doctorPage("d1");
        doctor.findViewById(R.id.btn_reward_get).performClick();
        Intent toGrid = next(doctor);
        MyGridViewActivity a = Robolectric.buildActivity(MyGridViewActivity.class, toGrid).setup().get();
        TestServer.await(() -> MyGridViewActivity.getAdapter(a) != null);
        // The grid adapter holds both honors from the grid's own request.
        assertEquals(2, ((GridView) a.findViewById(R.id.myGrid)).getAdapter().getCount());
        // The grid requests all honors in one page by asking for pageSize=9999.
        assertTrue(TestServer.lastRequest("/api/member/doctor/honors").getBody().readUtf8().contains("pageSize=9999"));
    }
}
