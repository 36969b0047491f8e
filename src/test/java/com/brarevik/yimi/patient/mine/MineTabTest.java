/*
 * Robolectric tests for the mine tab of MainActivity and for the become-a-doctor flow reached from
 * it, all against a local TestServer. The setup scripts the profile reply and builds MainActivity.
 * It then switches to the mine tab, finds MineFragment among the fragment manager's fragments, and
 * drains any activity already started, so that click() sees only the start its own click caused.
 * The doctor test chains RegisterActivity, Uploadcertificate and MainActivity, and feeds picker
 * results through receiveResult and PhotoProvider. param() picks one key=value pair from a form
 * body and is also used by MoreJobsTest.
 */
package com.brarevik.yimi.patient.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.RegisterActivity;
import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.main.MainActivity;
import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.ECardActivity;
import com.brarevik.yimi.patient.ui.mine.MineFragment;
import com.brarevik.yimi.patient.ui.mine.MyDoctorActivity;
import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;
import com.brarevik.yimi.patient.ui.mine.aboutus.AboutUsActivity;
import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterActivity;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private MainActivity main;
    /**
     * Set in openMineTab. It stays null if no MineFragment is among the fragments, and every later
     * view lookup would then fail.
     */
    private MineFragment mine;

    @Before
    public void openMineTab() {
        TestServer.start();
        // The profile reply must be in place before the activity is built, since the mine tab
        // requests infoList as it loads.
        TestServer.reply("/api/member/info/infoList",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"nickName\":\"小明\",\"pictureUrl\":\"/p.jpg\",\"phone\":\"13800000000\"}}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after the build and again after the tab click lets the fragment transaction
        // commit, so the fragment's view exists before the search below.
        ShadowLooper.idleMainLooper();
        ((RadioButton) main.findViewById(R.id.tab_mine)).performClick();
        ShadowLooper.idleMainLooper();
        // If several MineFragment instances were present, the last one in the list would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // Discards any start recorded during setup, so the first click() returns only its own
        // result.
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Returns null when the click starts nothing synchronously. Flows whose start waits for a
     * server answer seed a poll with this value instead (see the e-card and doctor tests).
     */
    private Intent click(int id) {
        mine.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheProfile() {
        TextView name = mine.getView().findViewById(R.id.textview_mine_name);
        // The name is awaited because the profile answer arrives on a background thread. The
        // stored phone and picture path are checked only once the name shows.
        TestServer.await(() -> "小明".equals(name.getText().toString()));
        assertEquals("13800000000", PublicParams.phone);
        assertEquals("/p.jpg", PublicParams.pictureUrl);
        assertEquals("token=tk", param(TestServer.lastRequest("/api/member/info/infoList").getBody().readUtf8(), "token"));
    }

    @Test
    public void navigationRowsOpenTheirScreens() {
        // Parallel arrays: row i must open screens[i], so both arrays need the same length. Both
        // the avatar and the personal-info row lead to MyInformationShowActivity.
        int[] rows = {R.id.image_mine_avatar, R.id.relativelayout_mine_personal_info, R.id.relativelayout_register,
                R.id.relativelayout_mine_message, R.id.relativelayout_mine_helpcenter, R.id.relativelayout_mine_aboutus,
                R.id.relativelayout_mine_account_password, R.id.relativelayout_mine_doctor};
        Class<?>[] screens = {MyInformationShowActivity.class, MyInformationShowActivity.class, RegisterSubActivity.class,
                MyMessageActivity.class, HelpCenterActivity.class, AboutUsActivity.class,
                AccountPasswordActivity.class, MyDoctorActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void shareRowShowsTheChannelsAndAChannelHandsOnToTheShareStandIn() {
        // The share mask shows on the share row, and both the cancel button and picking a channel
        // hide it again.
        View mask = mine.getView().findViewById(R.id.relativelayout_mine_share_mask);
        click(R.id.relativelayout_mine_share);
        assertEquals(View.VISIBLE, mask.getVisibility());
        click(R.id.button_mine_share_cancel);
        assertEquals(View.GONE, mask.getVisibility());
        click(R.id.relativelayout_mine_share);
        click(R.id.radiobutton_mine_share_wechat);
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void eCardRowOpensTheCardOrShowsTheError() {
        // A reply with retCode 0 and a retMsg makes the app toast that retMsg.
        TestServer.reply("/api/common/eCard/ecardInfo", "{\"retCode\":0,\"retMsg\":\"未开通\"}");
        View row = mine.getView().findViewById(R.id.relativelayout_mine_bindcard);
        row.performClick();
        // The second click lands while the first request is still pending, so the latest toast at
        // that moment is the msg_waiting text. The error toast is awaited afterwards.
        row.performClick();
        assertEquals(mine.getString(R.string.msg_waiting), ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> "未开通".equals(ShadowToast.getTextOfLatestToast()));
        // The memberID sent equals the phone number from the profile reply.
        assertEquals("memberID=13800000000", param(TestServer.lastRequest("/api/common/eCard/ecardInfo").getBody().readUtf8(), "memberID"));

        TestServer.reply("/api/common/eCard/ecardInfo",
                "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"name\":\"小明\",\"inviteID\":\"88\",\"qrCode\":\"/q.png\"}}");
        // The array starts with whatever click() returned, so a synchronous start is kept.
        // Otherwise the poll fills it once the answer arrives.
        Intent[] card = {click(R.id.relativelayout_mine_bindcard)};
        TestServer.await(() -> card[0] != null || (card[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ECardActivity.class.getName(), card[0].getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ECardActivity.class, card[0]).setup().get();
        assertEquals("小明", ((TextView) shown.findViewById(R.id.textview_ecardname)).getText().toString());
        // The domain shown is not part of the reply, so it comes from the app itself.
        assertEquals("http://www.patientcard.example", ((TextView) shown.findViewById(R.id.textview_domain)).getText().toString());
    }

    @Test
    public void eCardErrorWithoutMessageShowsTheFallback() {
        // Without a retMsg, the toast falls back to PublicParams.requestFailedMessage.
        TestServer.reply("/api/common/eCard/ecardInfo", "{\"retCode\":0}");
        click(R.id.relativelayout_mine_bindcard);
        TestServer.await(() -> PublicParams.requestFailedMessage.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void becomeADoctorSendsTheCodeThenTheFormThenTheCertificate() throws Exception {
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // This reply supplies the phone that the register screen shows and locks, and the memberID
        // (m1) that the code request must carry.
        TestServer.reply("/api/member/patientSwitchDoctor", "{\"retCode\":1,\"retMsg\":\"\",\"data\":"
                + "{\"userPhone\":\"13800000000\",\"userEmail\":\"\",\"memberID\":\"m1\",\"userID\":\"u1\"}}");
        Intent[] toRegister = {click(R.id.relativelayout_be_doctor)};
        TestServer.await(() -> toRegister[0] != null || (toRegister[0] = shadowOf(main).getNextStartedActivity()) != null);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister[0]).setup().get();
        EditText phone = register.findViewById(R.id.register_phone_editor);
        assertEquals("13800000000", phone.getText().toString());
        assertFalse(phone.isEnabled());

        // "sure" sends the SMS code and stays locked while it runs
        TestServer.reply("/api/member/user/patientSwitchDoctorCodeMsg", "{\"retCode\":1,\"retMsg\":\"\"}");
        // The sure button sends the SMS code, and the button stays disabled while the countdown
        // runs.
        Button sendCode = register.findViewById(R.id.btn_person_info_sure);
        sendCode.performClick();
        TestServer.await(() -> !sendCode.isEnabled());
        assertEquals("获取成功，请稍后", ShadowToast.getTextOfLatestToast());
        String sent = TestServer.lastRequest("/api/member/user/patientSwitchDoctorCodeMsg").getBody().readUtf8();
        assertEquals("phone=13800000000", param(sent, "phone"));
        assertEquals("memberID=m1", param(sent, "memberID"));

        // "cancel" checks the form and hands it to the certificate screen
        Button next = register.findViewById(R.id.btn_person_info_cancel);
        // With the name empty, the check stops at the required-fields toast and starts nothing.
        next.performClick();
        assertEquals("请输入必填信息", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_person_info_name)).setText("王医生");
        ((EditText) register.findViewById(R.id.register_idcard_editor)).setText("123456");
        ((EditText) register.findViewById(R.id.et_person_info_address)).setText("110105491231002");
        // The typed values reach the form under other keys: the address field's text becomes
        // capUserPersonal.personalID, and the idcard field's text becomes verifyCode, as the
        // checks below show. Hospital and department come back as result maps carrying a name and
        // an id.
        HashMap<String, Object> hospital = new HashMap<>();
        hospital.put("hosName", "一院");
        hospital.put("hosID", "h1");
        HashMap<String, Object> dept = new HashMap<>();
        dept.put("deptName", "内科");
        dept.put("departmentID", "d1");
        register.findViewById(R.id.et_person_info_hospital).performClick();
        // Each click records a picker start. receiveResult answers that recorded intent with
        // RESULT_OK and the map, as the picker would.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("map", hospital));
        register.findViewById(R.id.et_person_info_dept).performClick();
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("map", dept));
        next.performClick();
        Intent toUpload = shadowOf(register).getNextStartedActivity();
        assertEquals(Uploadcertificate.class.getName(), toUpload.getComponent().getClassName());
        // The whole form travels as a serializable HashMap under "param", keyed by dotted server
        // field names.
        HashMap<?, ?> form = (HashMap<?, ?>) toUpload.getSerializableExtra("param");
        assertEquals("110105491231002", form.get("capUserPersonal.personalID"));
        assertEquals("123456", form.get("verifyCode"));
        assertEquals("h1", form.get("capDoctor.allifiatedHoppital"));

        // the certificate: camera photo, agreement, upload, then the final request
        Uploadcertificate upload = Robolectric.buildActivity(Uploadcertificate.class, toUpload).setup().get();
        Button send = upload.findViewById(R.id.btn_register_certificate_choose_photo);
        upload.findViewById(R.id.cb_mine_setting_agreement).performClick();
        send.performClick();
        // The agreement is ticked but no photo is chosen yet, so sending stops at the certificate
        // toast.
        assertEquals("请上传医师执业证书", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.iv_register_certificate_photo).performClick();
        // The host has a gallery that answers the pick.
        shadowOf(upload.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), new ResolveInfo());
        // With checkActivities on, the pick intent needs the resolver registered above, or the
        // start would fail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
        Intent gallery = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picture file must really exist at the path that PhotoProvider returns, so a small
        // three-byte file is written to the cache directory.
        File photo = new File(upload.getCacheDir(), "c.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowContentResolver.registerProviderInternal("media", new PhotoProvider(photo.getPath()));
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Choosing a photo enables the send button.
        assertTrue(send.isEnabled());
        // Two replies are needed: the upload returns a url, and that url must then appear as the
        // certificate in the final request.
        TestServer.reply("/api/common/file/uploadImage", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"url\":\"/c.jpg\"}}");
        TestServer.reply("/api/member/patientSwitchDoctorResult", "{\"retCode\":1,\"retMsg\":\"\"}");
        send.performClick();
        Intent[] home = {null};
        TestServer.await(() -> home[0] != null || (home[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The body is URL-encoded, so it is decoded before non-ASCII values such as the typed name
        // can be compared.
        String result = URLDecoder.decode(TestServer.lastRequest("/api/member/patientSwitchDoctorResult").getBody().readUtf8(), "UTF-8");
        assertEquals("capUserPersonal.certificate=/c.jpg", param(result, "capUserPersonal.certificate"));
        assertEquals("capDoctor.name=王医生", param(result, "capDoctor.name"));
    }

    /** The gallery's answer: one picture at the given path. */
    static class PhotoProvider extends ContentProvider {
        /**
         * File path that every query answers with.
         */
        private final String path;

        PhotoProvider(String path) {
            this.path = path;
        }

        /**
         * Ignores the URI, projection, selection and order. Every query yields one row with a
         * single DATA column holding the path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The test only reads through query, so the other operations do nothing and report null or
         * zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns the whole first pair whose key equals name exactly, or null. Matching on name
     * followed by "=" keeps longer keys from matching. For example, "a=1&token=tk" with "token"
     * gives "token=tk". No decoding happens here, so callers decode encoded bodies first.
     */
    static String param(String body, String name) {
        for (String p : body.split("&")) {
            if (p.startsWith(name + "=")) return p;
        }
        return null;
    }
}
