/*
 * Checks older settings screens for a signed-in user under Robolectric with TestServer. It covers
 * changing the login password through fragments in SettingActivity and the pay password entered in
 * rounds on one GridPasswordView. It also covers sending feedback and copying invitation links.
 * These screens read retCode, with 1 leading to success and 0 to failure, and send form bodies
 * that form reads back. Every test runs under SignedInApp, with TestServer started before and
 * settled after.
 */
package com.brarevik.yimi.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.login.ChangePasswordDefeatFragment;
import com.brarevik.yimi.patient.ui.login.ChangePasswordSuccessFragment;
import com.brarevik.yimi.patient.ui.setting.ChangePassword;
import com.brarevik.yimi.patient.ui.setting.ChangePayPasswordActivity;
import com.brarevik.yimi.patient.ui.setting.FeedbackActivity;
import com.brarevik.yimi.patient.ui.setting.InvitationLinkActivity;
import com.brarevik.yimi.patient.ui.setting.SettingActivity;
import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/** Change the login password, change the pay password, feedback, invitation links. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Returns the latest form-encoded body sent to path. It assumes a request was sent there.
     */
    private static String form(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    @Test
    public void changeLoginPasswordFromSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.change_password).performClick();
        ShadowLooper.idleMainLooper();
        // The password form replaces the content of activity_settings as a ChangePassword
        // fragment.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.activity_settings) instanceof ChangePassword);
        ((EditText) activity.findViewById(R.id.old_password_input)).setText("old123");
        ((EditText) activity.findViewById(R.id.new_password_input)).setText("new123");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("new124");
        // A confirmation that differs from the new password is refused locally with a toast, with
        // no reply needed.
        activity.findViewById(R.id.submit_button).performClick();
        assertEquals("两次所输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // retCode 0 with a message leads to the defeat fragment and a toast that appends the
        // server's message.
        TestServer.reply("/api/member/userSet/loginPwdUpdate", "{\"retCode\":0,\"retMsg\":\"旧密码错误\"}");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("new123");
        activity.findViewById(R.id.submit_button).performClick();
        TestServer.await(() -> activity.getFragmentManager().findFragmentById(R.id.activity_settings) instanceof ChangePasswordDefeatFragment);
        assertEquals("修改密码失败，旧密码错误", ShadowToast.getTextOfLatestToast());
        String sent = form("/api/member/userSet/loginPwdUpdate");
        assertTrue(sent, sent.contains("pwd=old123") && sent.contains("newPwd=new123"));

        activity.getFragmentManager().popBackStackImmediate(); // what "confirm" (a back press) does on a device
        // After popping back to the form, which keeps the typed fields, retCode 1 leads to the
        // success fragment.
        TestServer.reply("/api/member/userSet/loginPwdUpdate", "{\"retCode\":1}");
        activity.findViewById(R.id.submit_button).performClick();
        TestServer.await(() -> activity.getFragmentManager().findFragmentById(R.id.activity_settings) instanceof ChangePasswordSuccessFragment);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        String kept = activity.getSharedPreferences("ThisAPP", 0).getString("userPassword", "");
        // The stored userPassword must be non-empty and must not contain the new password as
        // typed.
        assertTrue(kept, !kept.isEmpty() && !kept.contains("new123"));
    }

    /**
     * Appends the digits one at a time to the grid's input field, as key presses would, then idles
     * the looper so the grid's handler for a full entry runs.
     */
    private static void enter(GridPasswordView view, String digits) {
        EditText input = GridPasswordView.getInputView(view);
        for (char c : digits.toCharArray()) input.append(String.valueOf(c));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void changePayPasswordTakesOldNewAndConfirm() {
        ChangePayPasswordActivity activity = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        GridPasswordView grid = activity.findViewById(R.id.password);
        // There are three rounds: old 111111, new 222222, then confirm 333333. The mismatch
        // between new and confirm is refused with a toast.
        enter(grid, "111111");
        enter(grid, "222222");
        enter(grid, "333333");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        TestServer.reply("/api/common/userSet/updatePayPassword", "{\"retCode\":1}");
        // After the mismatch only new and confirm are asked again. The sent pwdOld is still 111111
        // from the first round.
        enter(grid, "222222");
        enter(grid, "222222");
        TestServer.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String sent = form("/api/common/userSet/updatePayPassword");
        assertTrue(sent, sent.contains("pwd=222222") && sent.contains("pwdOld=111111"));
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("客服专线：010-55500000", ((TextView) activity.findViewById(R.id.customer_service_hotline)).getText().toString());
        // retCode 0 shows the failure toast and keeps the screen open, so the same text is sent
        // again on the second click.
        TestServer.reply("/api/common/feedback", "{\"retCode\":0}");
        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText("很好用");
        activity.findViewById(R.id.submit_feedback).performClick();
        TestServer.await(() -> "反馈失败".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.reply("/api/common/feedback", "{\"retCode\":1}");
        activity.findViewById(R.id.submit_feedback).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The content arrives URL-encoded in the form. The one-argument URLEncoder.encode uses the
        // platform's default charset.
        assertTrue(form("/api/common/feedback").contains("msgContent=" + java.net.URLEncoder.encode("很好用")));
    }

    @Test
    public void invitationLinksLoadAndCopy() {
        // Both links come in one reply: the patient link fills invite_account_edit and the doctor
        // link fills invite_name_edit.
        TestServer.reply("/api/member/user/generateInviteRegisterUrl", "{\"retCode\":1,\"data\":{"
                + "\"inviteRegisterUrl\":\"http://app.example/i/p\",\"inviteRegisterDoctorUrl\":\"http://app.example/i/d\"}}");
        InvitationLinkActivity activity = Robolectric.buildActivity(InvitationLinkActivity.class).setup().get();
        EditText doctor = activity.findViewById(R.id.invite_name_edit);
        TestServer.await(() -> doctor.getText().length() > 0);
        assertEquals("http://app.example/i/p", ((EditText) activity.findViewById(R.id.invite_account_edit)).getText().toString());

        // Copying asks for confirmation in a dialog. Its confirm button puts the doctor link on
        // the clipboard, and the clip only has to end with the link.
        activity.findViewById(R.id.copy_name_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).coerceToText(activity).toString().endsWith("http://app.example/i/d"));
    }
}
