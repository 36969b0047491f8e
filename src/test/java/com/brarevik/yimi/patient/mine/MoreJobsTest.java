/*
 * Robolectric tests for screens reached from the mine tab, each built directly rather than through
 * MainActivity: the help article, sub-account registration, pay-password reset, the points and
 * referral lists, and thank-you letters. Each test starts a TestServer and scripts the reply for a
 * path before the action that sends it. Then it checks toasts, started activities and decoded
 * request bodies. The helpers poll for activity starts, pick one decoded field from a recorded
 * request through MineTabTest.param, type into text fields, and count data rows of pull-to-refresh
 * lists. Only the sub-account test runs under SignedInApp, while the others use the default
 * application.
 */
package com.brarevik.yimi.patient.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;
import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterActivity;
import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterDetailActivity;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsActivity;
import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

import java.net.URLDecoder;

/**
 * There is no class-level application config, so only tests that set one themselves run signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Same polling pattern as in SettingTest, but this version does not check the target class.
     * Callers do that on the returned intent.
     */
    private static Intent awaitStarted(Activity activity) {
        Intent[] started = {null};
        TestServer.await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Decodes the whole body before the lookup, so non-ASCII values compare as plain text.
     */
    private static String sent(String path, String name) throws Exception {
        return MineTabTest.param(URLDecoder.decode(TestServer.lastRequest(path).getBody().readUtf8(), "UTF-8"), name);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void helpCenterRowShowsItsArticle() throws Exception {
        Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        // The third row passes item 43, which the article request must send as cateogryID=43.
        help.findViewById(R.id.relativelayout_helpcenter_item3).performClick();
        Intent detail = shadowOf(help).getNextStartedActivity();
        assertEquals(43, detail.getIntExtra("item", 0));
        // The reply must be scripted before the detail activity is built, since its setup sends
        // the request.
        TestServer.reply("/api/common/helpCenterContent", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"articleInfo\":\"<b>预约</b>说明\"}}");
        Activity article = Robolectric.buildActivity(HelpCenterDetailActivity.class, detail).setup().get();
        TextView text = article.findViewById(R.id.textview_helpcenter_detailtext);
        // The rendered text drops the HTML tags, so the bold part and the following text appear
        // joined, as the contains check expects.
        TestServer.await(() -> text.getText().toString().contains("预约说明"));
        assertEquals("cateogryID=43", sent("/api/common/helpCenterContent", "cateogryID"));
    }

    @Test
    @Config(application = SignedInApp.class)
    public void subAccountSendsTheCodeThenRegisters() throws Exception {
        RegisterSubActivity sub = Robolectric.buildActivity(RegisterSubActivity.class).setup().get();
        // With the phone field empty, only the toast appears and no request is sent.
        sub.findViewById(R.id.send_phone_button).performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        TestServer.reply("/api/member/user/registerCodeMsg", "{\"retCode\":1,\"retMsg\":\"\"}");
        type(sub, R.id.confirm_input, "13800000001");
        sub.findViewById(R.id.send_phone_button).performClick();
        TestServer.await(() -> "获取成功，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("phone=13800000001", sent("/api/member/user/registerCodeMsg", "phone"));

        // The account field acts as the password and the password field as its confirmation:
        // "abc12" (5 characters) is rejected as too short, then "abc123" against "abc12" fails as
        // a mismatch. The sub_phone_input field carries the verify code, and id_input carries
        // inviteID.
        type(sub, R.id.register_account_input, "abc12");
        type(sub, R.id.register_password_input, "abc12");
        type(sub, R.id.sub_phone_input, "123456");
        sub.findViewById(R.id.register_agree).performClick();
        sub.findViewById(R.id.add_new_account).performClick();
        assertEquals("输入密码长度过短", ShadowToast.getTextOfLatestToast());
        type(sub, R.id.register_account_input, "abc123");
        sub.findViewById(R.id.add_new_account).performClick();
        assertEquals("两次所输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(sub, R.id.register_password_input, "abc123");
        type(sub, R.id.id_input, "88");
        TestServer.reply("/api/member/register", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"amount\":\"0\"}}");
        sub.findViewById(R.id.add_new_account).performClick();
        // Registration success finishes the activity, so isFinishing marks when the answer has
        // been handled.
        TestServer.await(sub::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String body = URLDecoder.decode(TestServer.lastRequest("/api/member/register").getBody().readUtf8(), "UTF-8");
        assertEquals("userPassword=abc123", MineTabTest.param(body, "userPassword"));
        assertEquals("verifyCode=123456", MineTabTest.param(body, "verifyCode"));
        assertEquals("inviteID=88", MineTabTest.param(body, "inviteID"));
        assertEquals("friendsID=7", MineTabTest.param(body, "friendsID"));
    }

    @Test
    public void forgottenPayPasswordIsResetDirectly() throws Exception {
        ForgetPayPasswordMainActivity forget = Robolectric.buildActivity(ForgetPayPasswordMainActivity.class).setup().get();
        // "123" is neither a valid phone number nor a valid email, so sending is refused.
        type(forget, R.id.account_input, "123");
        forget.findViewById(R.id.send_button).performClick();
        assertEquals("请输入有效的注册手机号码或邮箱", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.account_input, "13800000000");
        // A 2-digit code is rejected by the next button before any code has been sent.
        type(forget, R.id.verify_code, "12");
        forget.findViewById(R.id.next_button).performClick();
        assertEquals("请输入6位数字的验证码", ShadowToast.getTextOfLatestToast());

        TestServer.reply("/api/common/userSet/findPasswordSendCodeMsg", "{\"retCode\":1,\"retMsg\":\"\"}");
        forget.findViewById(R.id.send_button).performClick();
        // A successful send disables the button, which shows that the answer has been handled.
        TestServer.await(() -> !forget.findViewById(R.id.send_button).isEnabled());

        // With mainType "1", the next step opens FindPayPasswordDirectActivity.
        TestServer.reply("/api/common/userSet/getFindPasswordMethods", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"mainType\":\"1\"}}");
        type(forget, R.id.verify_code, "654321");
        forget.findViewById(R.id.next_button).performClick();
        Intent direct = awaitStarted(forget);
        assertEquals(FindPayPasswordDirectActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("verifyCode=654321", sent("/api/common/userSet/getFindPasswordMethods", "verifyCode"));

        // Built from the recorded intent, so the reset request carries the login name typed on the
        // previous screen.
        Activity reset = Robolectric.buildActivity(FindPayPasswordDirectActivity.class, direct).setup().get();
        type(reset, R.id.new_password, "222222");
        type(reset, R.id.confirm_password, "222222");
        TestServer.reply("/api/common/userSet/findPasswordDirect", "{\"retCode\":1,\"retMsg\":\"\"}");
        reset.findViewById(R.id.submit_button).performClick();
        assertEquals(AccountPasswordActivity.class.getName(), awaitStarted(reset).getComponent().getClassName());
        String body = URLDecoder.decode(TestServer.lastRequest("/api/common/userSet/findPasswordDirect").getBody().readUtf8(), "UTF-8");
        assertEquals("loginName=13800000000", MineTabTest.param(body, "loginName"));
        assertEquals("userPassword=222222", MineTabTest.param(body, "userPassword"));
    }

    /**
     * Paging fields spliced into list replies. firstPage and lastPage are both true, so each list
     * loads a single page.
     */
    private static final String PAGE = "\"firstPage\":true,\"lastPage\":true,\"pageNumber\":1,";

    /**
     * getRefreshableView gives the inner ListView, whose adapter count includes header and footer
     * views. For example, an adapter count of 3 with one header and one footer means 1 data row.
     */
    private static int rows(Activity activity, int listId) {
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void pointsAndReferralAwardsListTheirRows() {
        // accountCredit 120 must end the points text, whatever text precedes it.
        TestServer.reply("/api/member/point/index", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{" + PAGE + "\"accountCredit\":\"120\",\"list\":["
                + "{\"paymentType\":8,\"fromName\":\"签到\",\"isIncome\":1,\"payment\":\"20\",\"createTime\":\"t\"}]}}");
        Activity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        TestServer.await(() -> rows(points, R.id.listview_mypoints_content) == 1);
        assertTrue(((TextView) points.findViewById(R.id.textview_mypoints_points)).getText().toString().endsWith("120"));

        TestServer.reply("/api/member/referralReward/index", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{" + PAGE + "\"list\":["
                + "{\"recommendedName\":\"小李\",\"payment\":\"5\"},{\"recommendedName\":\"小王\",\"payment\":\"5\"}]}}");
        Activity awards = Robolectric.buildActivity(RecommendedAwardsActivity.class).setup().get();
        TestServer.await(() -> rows(awards, R.id.pulltorefreshlistview_recommendedawards) == 2);
    }

    @Test
    public void thankYouLetterGoesToTheChosenDoctor() throws Exception {
        // Both replies are scripted before the build: the sent-letters list and the doctors
        // offered as recipients.
        TestServer.reply("/api/member/thanks/my", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"messageID\":\"7\",\"msgTitle\":\"感谢\","
                + "\"msgContent\":\"谢谢医生\",\"sendTime\":\"t\",\"msgFromName\":\"我\",\"msgToName\":\"王医生\"}]}");
        TestServer.reply("/api/member/friend/getDoctors", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"friendsName\":\"王医生\",\"friendsID\":\"f1\",\"title\":\"主任\"}]}");
        Activity letters = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = letters.findViewById(R.id.autolistview_mymessage);
        // Waits for the list row and also for the activity's own sentMessages field, since either
        // can fill first.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1
                && ((MyMessageActivity) letters).sentMessages.size() == 1);
        ShadowLooper.idleMainLooper();

        // Searched from the activity, this id finds the title bar. executePendingTransactions then
        // commits the send-form fragment so its views exist.
        letters.findViewById(R.id.textview_mymessage_title).findViewById(R.id.button_titlebar_right).performClick();
        letters.getFragmentManager().executePendingTransactions();
        TextView to = letters.findViewById(R.id.textView_sendmessage_title);
        to.performClick();
        // The recipient list opens in a popup window. Choosing row 0 shows the doctor's name and
        // makes friendsID f1 the msgTo value.
        ListView doctors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        shadowOf(doctors).performItemClick(0);
        assertEquals("王医生", to.getText().toString());
        // The form fragment reuses the textview_mymessage_title id, so the lookups below are
        // scoped to the form's view to reach its field rather than the title bar.
        android.view.View form = letters.getFragmentManager().findFragmentById(R.id.empty_list_view).getView();
        ((EditText) form.findViewById(R.id.textview_mymessage_title)).setText("谢谢您");
        ((EditText) form.findViewById(R.id.textview_mymessage_contenttext)).setText("手术很成功");
        TestServer.reply("/api/member/thanks/send", "{\"retCode\":1,\"retMsg\":\"\"}");
        letters.findViewById(R.id.button_sendmessage_send).performClick();
        // The send is asynchronous, so the request is awaited before its body is read.
        TestServer.await(() -> TestServer.lastRequest("/api/member/thanks/send") != null);
        String body = URLDecoder.decode(TestServer.lastRequest("/api/member/thanks/send").getBody().readUtf8(), "UTF-8");
        assertEquals("msgTo=f1", MineTabTest.param(body, "msgTo"));
        assertEquals("msgTitle=谢谢您", MineTabTest.param(body, "msgTitle"));
        assertEquals("msgContent=手术很成功", MineTabTest.param(body, "msgContent"));
    }
}
