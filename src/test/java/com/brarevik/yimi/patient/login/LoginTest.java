/*
 * Tests the login, registration and password screens that post JSON and read a status field from
 * the test server's replies. Login chains two replies, the token and then the member info, and
 * stores them in PublicParams and in shared preferences. Registration keeps its button disabled
 * until its fields are filled, and refuses a click when the passwords differ or the agreement is
 * unchecked. ForgetPwdActivity serves both forgetting and changing a password, chosen by the type
 * extra, and its submit posts to a different path for each.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.ForgetPwdActivity;
import com.brarevik.yimi.patient.ui.login.LoginActivity;
import com.brarevik.yimi.patient.ui.login.RegisterActivity;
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

/** Log in, register, forget or modify the password (Retrofit screens). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logInStoresTokenAndUserThenCloses() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone of only spaces counts as empty, so the toast asks for both the phone and the
        // password.
        type(activity, R.id.activity_login_et_phone, "  ");
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        assertEquals("请填写手机号码和密码", ShadowToast.getTextOfLatestToast());

        // Two replies are set because login posts to auth/login and then fetches member info
        // before the screen closes.
        TestServer.reply("/api/auth/login", "{\"status\":200,\"token\":\"tk1\"}");
        TestServer.reply("/api/member/info", "{\"status\":200,\"data\":{\"user_id\":\"7\",\"user_name\":\"张三\","
                + "\"user_pic\":\"/p.jpg\",\"account\":\"13800138000\"}}");
        type(activity, R.id.activity_login_et_phone, "13800138000");
        type(activity, R.id.activity_login_et_password, "secret1");
        // One second of main-looper time passes before this click, as before each later click that
        // follows another on the same screen.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        TestServer.await(activity::isFinishing);
        String body = TestServer.lastRequest("/api/auth/login").getBody().readUtf8();
        // This screen posts JSON, unlike the form posts of the find-password screens, so the keys
        // are matched in quotes.
        assertTrue(body, body.contains("\"account\":\"13800138000\"") && body.contains("\"password\":\"secret1\""));
        assertEquals("tk1", PublicParams.token);
        assertEquals("7", PublicParams.memberId);
        assertEquals("张三", PublicParams.nickName);
        assertEquals("/p.jpg", PublicParams.pictureUrl);
        assertEquals("13800138000", PublicParams.phone);
        // The token is also saved under Token in the ThisAPP preferences, mode 0 being
        // MODE_PRIVATE.
        assertEquals("tk1", activity.getSharedPreferences("ThisAPP", 0).getString("Token", ""));
    }

    @Test
    public void loginRefusedAndOtherControls() {
        // Status 401 gives the failure toast, and the activity stays open.
        TestServer.reply("/api/auth/login", "{\"status\":401,\"message\":\"bad\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.activity_login_et_phone, "13800138000");
        type(activity, R.id.activity_login_et_password, "wrong");
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        TestServer.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.activity_login_btn_forget_pwd).performClick();
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        // The forget button opens ForgetPwdActivity in its forget mode through the type extra
        // type_forget.
        assertEquals("type_forget", forget.getStringExtra("type"));

        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.activity_login_btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening registration also finishes the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerSendsCodeCountsDownAndSignsUp() {
        TestServer.reply("/api/common/sms/get", "{\"status\":200}");
        TestServer.reply("/api/auth/register", "{\"status\":200,\"data\":\"ok\"}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        type(activity, R.id.activity_register_et_phone, "123");
        // btnVerifyCode is read as a field of the activity rather than looked up by id.
        activity.btnVerifyCode.performClick();
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.activity_register_et_phone, "13800138000");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.btnVerifyCode.performClick();
        // The button is disabled on the click itself, before any reply arrives.
        assertFalse(activity.btnVerifyCode.isEnabled());
        TestServer.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.lastRequest("/api/common/sms/get").getBody().readUtf8().contains("13800138000"));
        // The countdown rewrites the button text into a number of seconds ending in " s".
        TestServer.await(() -> activity.btnVerifyCode.getText().toString().endsWith(" s"));

        type(activity, R.id.activity_register_et_password, "abc123");
        type(activity, R.id.activity_register_et_password_again, "abc124");
        // Still disabled with the code field empty, even with both passwords filled.
        assertFalse(activity.btnRegister.isEnabled());
        type(activity, R.id.activity_register_et_verifycode, "123456");
        // Enabled as soon as all fields hold text, although the passwords differ; the mismatch is
        // only caught on the click.
        assertTrue(activity.btnRegister.isEnabled());
        activity.btnRegister.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.activity_register_et_password_again, "abc123");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.btnRegister.performClick();
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.activity_register_cb_read)).setChecked(true);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.btnRegister.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The register body carries the code under sms_code.
        assertTrue(TestServer.lastRequest("/api/auth/register").getBody().readUtf8().contains("\"sms_code\":\"123456\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ForgetPwdActivity openForgetPwd(String type) {
        // The type extra chooses the mode: type_forget or type_modify.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    @Test
    public void modifyPasswordSubmitStaysOffWhileAFieldIsEmpty() {
        // Each of the four fields is filled alone beside the old password and cleared again, so at
        // any time only one of them holds text and submit must stay disabled.
        ForgetPwdActivity modify = openForgetPwd("type_modify");
        type(modify, R.id.et_oldpwd, "oldpw1");
        for (int id : new int[]{R.id.et_phone, R.id.et_password, R.id.et_password_again, R.id.et_verify_code}) {
            type(modify, id, "1");
            assertFalse(modify.btnSubmit.isEnabled());
            type(modify, id, "");
        }
    }

    @Test
    public void forgetAndModifyPasswordSubmit() {
        // Both submit replies are registered up front, because forget and modify post to different
        // paths.
        TestServer.reply("/api/common/member/forget_pswd", "{\"status\":200,\"data\":\"\"}");
        TestServer.reply("/api/member/change_pswd", "{\"status\":500,\"data\":\"旧密码错误\"}");
        ForgetPwdActivity forget = openForgetPwd("type_forget");
        // Status 500 on the code request shows its message field as the toast.
        TestServer.reply("/api/common/sms/get", "{\"status\":500,\"message\":\"发送过于频繁\"}");
        type(forget, R.id.et_phone, "13800138000");
        forget.btnVerifyCode.performClick();
        // The button is disabled on the click itself, before the failing reply is handled.
        assertFalse(forget.btnVerifyCode.isEnabled());
        TestServer.await(() -> "发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_phone, "13800138000");
        type(forget, R.id.et_password, "newpw1");
        type(forget, R.id.et_password_again, "newpw1");
        type(forget, R.id.et_verify_code, "654321");
        // The forget submit goes ahead with the typed code even though sending the code failed.
        forget.btnSubmit.performClick();
        TestServer.await(forget::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        String body = TestServer.lastRequest("/api/common/member/forget_pswd").getBody().readUtf8();
        assertTrue(body, body.contains("\"password\":\"newpw1\"") && body.contains("\"sms_code\":\"654321\""));

        ForgetPwdActivity modify = openForgetPwd("type_modify");
        // Modify mode shows the old-password row, which forget mode does not use.
        assertEquals(android.view.View.VISIBLE, modify.findViewById(R.id.ll_oldpwd).getVisibility());
        type(modify, R.id.et_phone, "13800138000");
        type(modify, R.id.et_oldpwd, "oldpw1");
        type(modify, R.id.et_password, "newpw2");
        type(modify, R.id.et_password_again, "newpw2");
        type(modify, R.id.et_verify_code, "111111");
        modify.btnSubmit.performClick();
        // Status 500 on change_pswd shows the data string as the toast, and the screen stays open.
        TestServer.await(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        body = TestServer.lastRequest("/api/member/change_pswd").getBody().readUtf8();
        // Modify posts old_password and new_password, where forget posted password and sms_code.
        assertTrue(body, body.contains("\"old_password\":\"oldpw1\"") && body.contains("\"new_password\":\"newpw2\""));
    }
}
