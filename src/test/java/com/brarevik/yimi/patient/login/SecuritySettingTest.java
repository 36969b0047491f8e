/*
 * Exercises the security settings screen under SignedInApp, opened with extras for the user name,
 * phone, email, web reservation and question state. Each row click opens an AlertDialog, and the
 * tests fill the latest dialog's fields and press its positive button. They then wait until the
 * reply has rewritten the row's text, and read the form body the server recorded. The question row
 * sets the question once; after that the same click only shows a message dialog.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/** The security settings rows, as SettingFragmentHandler opens the screen. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingTest {
    /**
     * Rebuilt before every test, so changes made in one test do not carry over to the next.
     */
    private SecuritySettingActivity activity;

    @Before
    public void open() {
        TestServer.start();
        // The question extra holds the not-set label, so the question row starts by opening the
        // set-question dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecuritySettingActivity.class)
                .putExtra("userName", "zhang1").putExtra("phoneNumber", "13800138000").putExtra("emailAddress", "")
                .putExtra("webReservation", "").putExtra("question", "未设置");
        activity = Robolectric.buildActivity(SecuritySettingActivity.class, intent).setup().get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Each row click shows a new dialog, so the latest one is the one that row just opened.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Unlike the find-password tests' helper, this one expects a request to have been recorded for
     * the path.
     */
    private static String form(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    @Test
    public void userNameAndPhoneChange() {
        TextView name = activity.findViewById(R.id.etUserName);
        // yimi_user is refused by the screen's format check, with the toast shown locally and no
        // reply registered yet.
        activity.findViewById(R.id.rlUserName).performClick();
        ((EditText) dialog().findViewById(R.id.etNewUserName)).setText("yimi_user");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("用户名格式错误，请检查", ShadowToast.getTextOfLatestToast());

        TestServer.reply("/api/common/userSet/updateUserName", "{\"retCode\":1}");
        activity.findViewById(R.id.rlUserName).performClick();
        ((EditText) dialog().findViewById(R.id.etNewUserName)).setText("lisi_2024");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The row shows the new name only after the success reply is handled.
        TestServer.await(() -> "lisi_2024".equals(name.getText().toString()));
        assertEquals("修改用户名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form("/api/common/userSet/updateUserName").contains("userName=lisi_2024"));

        // Both replies are set first: the phone dialog sends a code and then posts the change.
        TestServer.reply("/api/common/userSet/updatePhoneCodeMsg", "{\"retCode\":1}");
        TestServer.reply("/api/common/userSet/updatePhone", "{\"retCode\":1}");
        activity.findViewById(R.id.rlPhone).performClick();
        AlertDialog phone = dialog();
        Button fetch = phone.findViewById(R.id.btnFetchCode);
        ((EditText) phone.findViewById(R.id.etNewPhone)).setText("13900139000");
        fetch.performClick();
        // The fetch button is disabled on the click itself.
        assertFalse(fetch.isEnabled());
        TestServer.await(() -> "发送验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The phone dialog's countdown ends with message 10009, not the 10002 used by the password
        // screens.
        SecuritySettingActivity.getHandler(activity).sendEmptyMessage(10009); // 60 s later
        ShadowLooper.idleMainLooper();
        assertTrue(fetch.isEnabled());
        ((EditText) phone.findViewById(R.id.etPhoneVerifyCode)).setText("246810");
        phone.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TextView phoneText = activity.findViewById(R.id.etPhone);
        TestServer.await(() -> "13900139000".equals(phoneText.getText().toString()));
        String sent = form("/api/common/userSet/updatePhone");
        assertTrue(sent, sent.contains("verifyCode=246810") && sent.contains("phone=13900139000"));
    }

    @Test
    public void securityQuestionIsSetOnce() {
        // Two questions are offered, and the spinners fill only when this list reply arrives.
        TestServer.reply("/api/member/info/questionList", "{\"retCode\":1,\"data\":[{\"question\":\"出生地？\"},{\"question\":\"小学名？\"}]}");
        TestServer.reply("/api/member/info/questionAnswerSet", "{\"retCode\":1}");
        activity.findViewById(R.id.rlSecurityQuestion).performClick();
        AlertDialog questions = dialog();
        Spinner second = questions.findViewById(R.id.spinnerQuestion2);
        // The second spinner's adapter marks that the list has been loaded.
        TestServer.await(() -> second.getAdapter() != null);
        ((EditText) questions.findViewById(R.id.etQuestion1Answer)).setText("北京");
        ((EditText) questions.findViewById(R.id.etQuestion2Answer)).setText("实验小学");
        questions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TextView label = activity.findViewById(R.id.etSecurityQuestion);
        TestServer.await(() -> "已设置".equals(label.getText().toString()));
        String sent = form("/api/member/info/questionAnswerSet");
        // With no spinner touched, question1 is the first listed question; the one-argument
        // URLEncoder.encode uses the platform's default charset.
        assertTrue(sent, sent.contains("question1=" + java.net.URLEncoder.encode("出生地？")) && sent.contains("answer2=" + java.net.URLEncoder.encode("实验小学")));

        activity.findViewById(R.id.rlSecurityQuestion).performClick();
        // With the question set, the same click shows only a message dialog.
        assertEquals("您已经设置了密保问题", org.robolectric.Shadows.shadowOf(dialog()).getMessage().toString());
    }
}
