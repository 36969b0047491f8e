/*
 * Drives the find-password screens under Robolectric against a local test server by typing into
 * fields, clicking, and checking the toasts, the form bodies posted and the next screen started.
 * Every test starts the server in server() and settles it in settle(). A reply for a path is
 * registered before the click that posts to it. TestServer.await then polls until the background
 * reply reaches the UI, form reads back the last body recorded for that path, and awaitStarted
 * takes the screen the reply handler opened.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.FindPasswordByEmailActivity;
import com.brarevik.yimi.patient.ui.login.FindPasswordByPhoneActivity;
import com.brarevik.yimi.patient.ui.login.FindPasswordByQuestionActivity;
import com.brarevik.yimi.patient.ui.login.FindPasswordChooseActivity;
import com.brarevik.yimi.patient.ui.login.FindPasswordDirectActivity;
import com.brarevik.yimi.patient.ui.login.ForgetPasswordMainActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/** The multi-step find-password screens (ApiClient form posts). */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    /**
     * Runs before every test, so each screen's posts reach a started test server from the first
     * click.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    /**
     * JUnit runs this after every test, failed ones too, so the server is settled before the next
     * test starts it again.
     */
    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Sets the text of the EditText with that id; a different view type under the id throws
     * ClassCastException, and a missing view throws NullPointerException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Puts the extras on the intent before the build, so onCreate already sees them; setup() takes
     * the activity through create, start and resume, and null extras leave the intent without any.
     */
    private static <T extends Activity> T open(Class<T> c, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * The extras the reset screens read: the login name under the key loginName, the same number
     * the main screen checks and sends on.
     */
    private static Bundle loginName() {
        Bundle b = new Bundle();
        b.putString("loginName", "13800138000");
        return b;
    }

    /**
     * Returns the UTF-8 form body of the last request recorded for the path, or an empty string
     * when there is none, so a contains check then fails as an assertion rather than throwing.
     */
    private static String form(String path) {
        RecordedRequest r = TestServer.lastRequest(path);
        return r == null ? "" : r.getBody().readUtf8();
    }

    /** Waits for the screen to open {@code target}, as the code's handler does after a reply. */
    private static Intent awaitStarted(Activity a, Class<?> target) {
        // A one-slot array lets the lambda keep the intent it finds; once the slot is filled, the
        // short-circuit stops later polls from taking a second intent off the started-activity
        // queue.
        final Intent[] next = new Intent[1];
        TestServer.await(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Compares class names because the intent names its target by component, not by class
        // object.
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void forgetPasswordMainSendsCodeThenRoutesByMethods() {
        // Every post from this flow goes under this base path, and only the method name is
        // appended.
        String base = "/api/common/userSet/";
        ForgetPasswordMainActivity activity = open(ForgetPasswordMainActivity.class, null);
        View send = activity.findViewById(R.id.btn_ver_code_send);
        // Three digits fail the phone check before any request, so the toast is already there when
        // the click returns.
        type(activity, R.id.et_find_phone, "123");
        send.performClick();
        assertEquals("请输入有效的注册手机号码", ShadowToast.getTextOfLatestToast());

        // retCode 1 makes the send-code post succeed; the reply must be registered before the
        // click that sends it.
        TestServer.reply(base + "findPasswordSendCodeMsg", "{\"retCode\":1,\"retMsg\":\"\"}");
        type(activity, R.id.et_find_phone, "13800138000");
        send.performClick();
        // The button is disabled once the success reply is handled, which marks the start of the
        // countdown.
        TestServer.await(() -> !send.isEnabled());
        assertEquals("获取成功，请稍后", ShadowToast.getTextOfLatestToast());
        assertTrue(form(base + "findPasswordSendCodeMsg").contains("loginName=13800138000"));
        // The sending thread posts 10002 after 60 s: the button comes back.
        ForgetPasswordMainActivity.getHandler(activity).sendEmptyMessage(10002);
        // Runs the queued 10002 message so the handler re-enables the button before the assertion
        // reads it.
        ShadowLooper.idleMainLooper();
        assertTrue(send.isEnabled());

        // 12a456 has six characters but one of them is a letter, so the code check refuses it
        // before any post.
        type(activity, R.id.et_find_verify_code, "12a456");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入6位数字的验证码", ShadowToast.getTextOfLatestToast());

        // mainType 1 with existedPhone 1 routes to the choose screen, and the data object goes
        // along as the extra named map.
        TestServer.reply(base + "getFindPasswordMethods", "{\"retCode\":1,\"data\":{\"mainType\":\"1\",\"existedPhone\":\"1\"}}");
        type(activity, R.id.et_find_verify_code, "123456");
        activity.findViewById(R.id.btn_next).performClick();
        Intent choose = awaitStarted(activity, FindPasswordChooseActivity.class);
        assertEquals("13800138000", choose.getStringExtra("loginName"));
        // The map extra holds the reply's data fields, so the choose screen can tell which methods
        // exist.
        assertEquals("1", ((Map<?, ?>) choose.getSerializableExtra("map")).get("existedPhone"));
        assertTrue(form(base + "getFindPasswordMethods").contains("verifyCode=123456"));

        // No method on record: straight to the direct reset.
        TestServer.reply(base + "getFindPasswordMethods", "{\"retCode\":1,\"data\":{\"mainType\":\"0\"}}");
        // A fresh main screen is used so the first screen's started-activity queue plays no part,
        // and no code is sent here before next is clicked.
        ForgetPasswordMainActivity second = open(ForgetPasswordMainActivity.class, null);
        type(second, R.id.et_find_phone, "13800138000");
        type(second, R.id.et_find_verify_code, "123456");
        second.findViewById(R.id.btn_next).performClick();
        assertEquals("13800138000", awaitStarted(second, FindPasswordDirectActivity.class).getStringExtra("loginName"));
    }

    @Test
    public void chooseShowsOnlyRecordedMethodsAndOpensOne() {
        Bundle extras = loginName();
        HashMap<String, Object> map = new HashMap<>();
        map.put("existedPhone", "1");
        map.put("existedEmail", "0");
        extras.putSerializable("map", map);
        FindPasswordChooseActivity activity = open(FindPasswordChooseActivity.class, extras);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.email_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.question_layout).getVisibility());
        // The row click starts the phone screen synchronously, so the intent is taken straight off
        // the queue with no await.
        activity.findViewById(R.id.phone_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPasswordByPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("loginName"));
    }

    @Test
    public void directResetChecksPasswordsAndSendsThem() {
        FindPasswordDirectActivity activity = open(FindPasswordDirectActivity.class, loginName());
        View submit = activity.findViewById(R.id.btn_reset_confirm);
        // abc12 has five characters and is refused as too short, while abc123 at six passes that
        // check; the second case then fails only because the repeat differs.
        type(activity, R.id.et_new_password, "abc12");
        submit.performClick();
        assertEquals("输入密码长度过短", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_new_password, "abc123");
        type(activity, R.id.et_new_password_confirm, "abc124");
        submit.performClick();
        assertEquals("两次所输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // retCode 1 is all the screen needs to report success and go back to login.
        TestServer.reply("/api/common/userSet/findPasswordDirect", "{\"retCode\":1}");
        type(activity, R.id.et_new_password_confirm, "abc123");
        submit.performClick();
        Intent login = awaitStarted(activity, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android drop any screens above an existing login screen
        // instead of stacking a new one on top.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String sent = form("/api/common/userSet/findPasswordDirect");
        assertTrue(sent, sent.contains("loginName=13800138000") && sent.contains("userPassword=abc123"));
        // A message the handler does not act on is passed to the base handler (no loop).
        FindPasswordDirectActivity.getHandler(activity).sendEmptyMessage(1);
        // Nothing is asserted here; the test only needs message 1 to be handled without an
        // exception or a hang.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetByPhoneSendsCodeThenResets() {
        String base = "/api/common/userSet/";
        FindPasswordByPhoneActivity activity = open(FindPasswordByPhoneActivity.class, loginName());
        View send = activity.findViewById(R.id.submit_button);
        // Ten digits, one short of the eleven-digit number used elsewhere, fail the phone check;
        // only the prefix of the toast is compared.
        type(activity, R.id.new_pass_new, "1380013800");
        send.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入有效的"));

        TestServer.reply(base + "forgetCodeMsg", "{\"retCode\":1}");
        type(activity, R.id.new_pass_new, "13800138000");
        send.performClick();
        TestServer.await(() -> !send.isEnabled());
        // The send-code post carries the number under the key phone, not loginName.
        assertTrue(form(base + "forgetCodeMsg").contains("phone=13800138000"));
        FindPasswordByPhoneActivity.getHandler(activity).sendEmptyMessage(10002);
        ShadowLooper.idleMainLooper();
        assertTrue(send.isEnabled());

        // new_pass_confirm and new_pass_old both get abc123, so the five-digit code in answer_edit
        // is the only field left to fail.
        type(activity, R.id.new_pass_confirm, "abc123");
        type(activity, R.id.new_pass_old, "abc123");
        type(activity, R.id.answer_edit, "12345");
        activity.findViewById(R.id.next_button).performClick();
        assertEquals("请输入6位数字的验证码", ShadowToast.getTextOfLatestToast());

        TestServer.reply(base + "findPasswordByPhone", "{\"retCode\":1}");
        type(activity, R.id.answer_edit, "123456");
        activity.findViewById(R.id.next_button).performClick();
        awaitStarted(activity, LoginActivity.class);
        String sent = form(base + "findPasswordByPhone");
        // The reset form carries the phone, the six-digit code and the new password together in
        // one post.
        assertTrue(sent, sent.contains("phone=13800138000") && sent.contains("verifyCode=123456")
                && sent.contains("userPassword=abc123"));
    }

    @Test
    public void resetByEmailSendsCodeThenResets() {
        String base = "/api/common/userSet/";
        FindPasswordByEmailActivity activity = open(FindPasswordByEmailActivity.class, loginName());
        View send = activity.findViewById(R.id.submit_button);
        // An address with nothing after the @ fails the email check locally.
        type(activity, R.id.new_pass_new, "someone@");
        send.performClick();
        assertEquals("请输入有效的电子邮箱", ShadowToast.getTextOfLatestToast());

        TestServer.reply(base + "sendVerifyToEmail", "{\"retCode\":1}");
        type(activity, R.id.new_pass_new, "someone@mail.example");
        send.performClick();
        TestServer.await(() -> !send.isEnabled());
        // The form body is URL-encoded, so the @ arrives as %40.
        assertTrue(form(base + "sendVerifyToEmail").contains("email=someone%40mail.example"));
        FindPasswordByEmailActivity.getHandler(activity).sendEmptyMessage(10002);
        ShadowLooper.idleMainLooper();
        assertTrue(send.isEnabled());

        // retCode 0 makes the screen show retMsg as a toast and stay open; the same filled fields
        // are then sent again against a success reply.
        TestServer.reply(base + "findPasswordByEmail", "{\"retCode\":0,\"retMsg\":\"验证码错误\"}");
        type(activity, R.id.new_pass_confirm, "abc123");
        type(activity, R.id.new_pass_old, "abc123");
        type(activity, R.id.answer_edit, "123456");
        activity.findViewById(R.id.next_button).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.reply(base + "findPasswordByEmail", "{\"retCode\":1}");
        activity.findViewById(R.id.next_button).performClick();
        awaitStarted(activity, LoginActivity.class);
        String sent = form(base + "findPasswordByEmail");
        assertTrue(sent, sent.contains("verifyCode=123456") && sent.contains("userPassword=abc123"));
    }

    @Test
    public void resetByQuestionPicksQuestionThenResets() {
        String base = "/api/common/userSet/";
        // Registered before the screen opens because the screen fetches its question list by
        // itself when it starts, posting the login name.
        TestServer.reply(base + "getPasswordQuestion", "{\"retCode\":1,\"data\":[{\"passwordQuestion\":\"出生地？\","
                + "\"passwordQuestionIndex\":\"3\"}]}");
        FindPasswordByQuestionActivity activity = open(FindPasswordByQuestionActivity.class, loginName());
        // questionList stays null until the reply is parsed, so it marks when the list is ready.
        TestServer.await(() -> activity.questionList != null);
        assertTrue(form(base + "getPasswordQuestion").contains("loginName=13800138000"));

        // Next with no question picked is refused before the answer or the passwords are checked.
        activity.findViewById(R.id.next_button).performClick();
        assertEquals("请选择密保问题", ShadowToast.getTextOfLatestToast());
        EditText question = activity.findViewById(R.id.question_select_edit);
        // Clicking the field opens a popup window; its list is taken from the latest popup, and
        // clicking item 0 copies that question's text into the field.
        question.performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_in_popup);
        shadowOf(list).performItemClick(0);
        assertEquals("出生地？", question.getText().toString());

        // A picked question with an empty answer is refused next.
        activity.findViewById(R.id.next_button).performClick();
        assertEquals("请填写密保答案", ShadowToast.getTextOfLatestToast());
        TestServer.reply(base + "findPasswordByQuestion", "{\"retCode\":1}");
        type(activity, R.id.edt_find_password_by_question_answer, "北京");
        type(activity, R.id.new_pass_confirm, "abc123");
        type(activity, R.id.new_pass_old, "abc123");
        activity.findViewById(R.id.next_button).performClick();
        awaitStarted(activity, LoginActivity.class);
        String sent = form(base + "findPasswordByQuestion");
        // passwordQuestionIndex 3 comes from the reply's data, not from the list position 0 that
        // was clicked.
        assertTrue(sent, sent.contains("passwordQuestionIndex=3") && sent.contains("userPassword=abc123"));
        // An empty answer followed by another field would appear as passwordAnswer=&, so its
        // absence shows the answer was sent.
        assertFalse(sent.contains("passwordAnswer=&"));
    }
}
