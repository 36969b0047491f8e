/*
 * Runs the fragment-based forget-password activity end to end under Robolectric, and checks the
 * registration payment screen. The flow goes from phone entry, which sends a code, to the
 * change-password fragment, which posts the code and new password. On failure it shows a defeat
 * fragment, and on success a success fragment whose done button logs in and opens the main screen.
 * The helper shown idles the main looper before it looks up the fragment in a container, because a
 * committed fragment transaction only takes effect once posted work runs.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.patient.ui.login.ForgetPasswordActivity;
import com.brarevik.yimi.patient.ui.login.PayDefeatFragment;
import com.brarevik.yimi.patient.ui.login.PaySuccessFragment;
import com.brarevik.yimi.patient.ui.login.RegisterPayActivity;
import com.brarevik.yimi.patient.ui.main.MainActivity;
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

/** The deprecated fragment flow of forget password, and the mock registration payment. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFragmentsTest {

    @Before
    public void server() {
        TestServer.start();
        // As on the host, starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Returns the fragment now in the container after running pending main-thread work; called
     * inside await, it idles again on every poll.
     */
    private static Fragment shown(Activity a, int container) {
        ShadowLooper.idleMainLooper();
        return a.getFragmentManager().findFragmentById(container);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgetPasswordStepsThroughCodePasswordAndLogin() {
        String member = "/api/member/";
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        int container = R.id.fl_forget_password_fragment;
        // Idles once after setup so the first fragment is attached before its views are looked up.
        ShadowLooper.idleMainLooper();
        // With an empty phone the click is refused before any request.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());

        TestServer.reply(member + "user/forgetCodeMsg", "{\"retCode\":1}");
        type(activity, R.id.et_find_phone, "13800138000");
        activity.findViewById(R.id.btn_next).performClick();
        // Polls until the send-code reply has swapped in the change-password fragment, whose
        // fields are typed next.
        TestServer.await(() -> shown(activity, container) instanceof ChangePasswordFragment);
        assertTrue(TestServer.lastRequest(member + "user/forgetCodeMsg").getBody().readUtf8().contains("phone=13800138000"));

        // The later form body shows where these values go: the code 123456 is sent as verifyCode,
        // and the two differing passwords are abc123 and abc124.
        type(activity, R.id.edit_text_confirm_new_password, "123456");
        type(activity, R.id.edit_text_current_password, "abc123");
        type(activity, R.id.edit_text_new_password, "abc124");
        activity.findViewById(R.id.button_next).performClick();
        ShadowLooper.idleMainLooper();
        // No reply is registered for this click; the test checks only that the progress layout
        // shows afterwards.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_progress).getVisibility());

        // retCode 0 brings the defeat fragment, and its toast joins a fixed prefix to retMsg.
        TestServer.reply(member + "user/updatePwdByForget", "{\"retCode\":0,\"retMsg\":\"验证码错误\"}");
        type(activity, R.id.edit_text_new_password, "abc123");
        activity.findViewById(R.id.button_next).performClick();
        TestServer.await(() -> shown(activity, container) instanceof ChangePasswordDefeatFragment);
        assertEquals("修改密码失败，验证码错误", ShadowToast.getTextOfLatestToast());
        // "Confirm" calls onBackPressed; Robolectric's back press only finishes, so the pop that a
        // device's back press does comes here by hand.
        activity.getFragmentManager().popBackStackImmediate();
        // Back on the change-password fragment its fields still hold what was typed, so the next
        // click resends the same values.
        assertTrue(shown(activity, container) instanceof ChangePasswordFragment);

        TestServer.reply(member + "user/updatePwdByForget", "{\"retCode\":1}");
        activity.findViewById(R.id.button_next).performClick();
        TestServer.await(() -> shown(activity, container) instanceof ChangePasswordSuccessFragment);
        String sent = TestServer.lastRequest(member + "user/updatePwdByForget").getBody().readUtf8();
        assertTrue(sent, sent.contains("verifyCode=123456") && sent.contains("userPassword=abc123"));

        // The done button posts a login; the token and memberID from this reply are what
        // PublicParams should hold afterwards.
        TestServer.reply(member + "login", "{\"retCode\":1,\"data\":{\"token\":\"t2\",\"memberID\":\"m2\","
                + "\"nickName\":\"n\",\"pictureUrl\":\"\"}}");
        activity.findViewById(R.id.button_done).performClick();
        // PublicParams.token is a static field, so it is polled until it changes to t2 from the
        // reply.
        TestServer.await(() -> "t2".equals(PublicParams.token));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m2", PublicParams.memberId);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerPayShowsTheChosenResult() {
        // Clicking radio1 selects the failure result; a fresh activity with no radio clicked shows
        // the success fragment.
        RegisterPayActivity activity = Robolectric.buildActivity(RegisterPayActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((RadioButton) activity.findViewById(R.id.radio1)).performClick();
        activity.findViewById(R.id.btn_pay_result).performClick();
        assertTrue(shown(activity, R.id.fragment_container) instanceof PayDefeatFragment);

        activity = Robolectric.buildActivity(RegisterPayActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_pay_result).performClick();
        assertTrue(shown(activity, R.id.fragment_container) instanceof PaySuccessFragment);
    }
}
