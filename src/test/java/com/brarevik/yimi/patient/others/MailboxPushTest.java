/*
 * Drives the mailbox and push-notice flows of the signed-in app under Robolectric, with TestServer
 * answering each API path with a canned JSON reply that is registered before the screen asks for
 * it. The inbox test chains screens by hand: the Intent recorded by the list click is passed to
 * buildActivity for the mail screen, and the mailbox stays alive so its outbox tab can be opened
 * at the end. The push tests call MessageReceiver.onTextMessage directly with messages built by
 * push, then read the notices and their PendingIntents back from the shadow NotificationManager.
 */
package com.brarevik.yimi.patient.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.chat.xg.receiver.MessageReceiver;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.patient.util.PublicParams;
import com.tencent.android.tpush.XGPushTextMessage;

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

import java.util.Base64;

import unnamed.ActivityStackManager;

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class MailboxPushTest {

    @Before
    public void signIn() {
        // Others.signIn starts TestServer, so the replies that each test registers afterwards are
        // served by a running server.
        Others.signIn();
    }

    @After
    public void settle() {
        // JUnit runs this after every test, whether it passed or failed.
        TestServer.settle();
    }

    @Test
    public void inboxOpensAMailAndAllowsTheTransfer() {
        // The handle field carries this JSON command Base64-encoded, and the allowTra request
        // checked later must send back sendMemberID 8 and otherMemberID 9 taken from it.
        String handle = Base64.getEncoder().encodeToString("{\"cmd\":\"transfer\",\"sendMemberID\":\"8\",\"otherMemberID\":\"9\"}".getBytes());
        // The inbox holds one row with messageID 5, the id that both the read request and the
        // allowTra request are later expected to carry.
        TestServer.reply("/api/member/message/inbox", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"messageID\":5,\"msgTitle\":\"转诊申请\","
                + "\"msgFromName\":\"王医生\",\"sendTime\":\"2016-01-01\",\"msgContent\":\"请同意转诊\",\"readState\":0,"
                + "\"handleType\":\"APP\",\"handle\":\"" + handle + "\"}]}");
        // An empty outbox reply is registered up front so that opening the outbox tab at the end
        // gets an answer.
        TestServer.reply("/api/member/message/outbox", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[]}");
        MyMailBoxActivity box = Robolectric.buildActivity(MyMailBoxActivity.class).setup().get();
        // The inbox loads off the main thread, so the test polls until the one row arrives instead
        // of reading the list right away.
        TestServer.await(() -> MyMailBoxActivity.getMailList(box).size() == 1);

        // Position 0 is the only row, and a null view is enough for the click listener here.
        MyMailBoxActivity.getListView(box).performItemClick(null, 0, 0);
        // Robolectric records the start instead of launching the screen, so the test builds the
        // mail screen itself from this Intent.
        Intent toMail = shadowOf(box).getNextStartedActivity();
        assertEquals(MyMailContentActiviry.class.getName(), toMail.getComponent().getClassName());

        // Both replies are registered before the mail screen is built, because its setup can send
        // the read request at once.
        TestServer.reply("/api/member/message/read", "{\"retCode\":1,\"retMsg\":\"\"}");
        TestServer.reply("/api/doctor/friend/allowTra", "{\"retCode\":1,\"retMsg\":\"\"}");
        MyMailContentActiviry mail = Robolectric.buildActivity(MyMailContentActiviry.class, toMail).setup().get();
        assertEquals("转诊申请", ((TextView) mail.findViewById(R.id.msg_title)).getText().toString());
        TestServer.await(() -> TestServer.lastRequest("/api/member/message/read") != null);
        // readUtf8 consumes the recorded body, so each request body is read only once.
        assertTrue(TestServer.lastRequest("/api/member/message/read").getBody().readUtf8().contains("messageID=5"));
        assertEquals(View.VISIBLE, mail.findViewById(R.id.transfer_button).getVisibility());
        mail.findViewById(R.id.common_confirm).performClick();
        // The screen finishes after the transfer is allowed, so waiting on isFinishing also waits
        // for the allowTra reply to be handled.
        TestServer.await(mail::isFinishing);
        assertEquals(PublicParams.operationSuccessMsg, ShadowToast.getTextOfLatestToast());
        String sent = TestServer.lastRequest("/api/doctor/friend/allowTra").getBody().readUtf8();
        // The sent body is the assertion message, so a failure shows what was actually posted.
        assertTrue(sent, sent.contains("messageID=5") && sent.contains("sendMemberID=8") && sent.contains("otherMemberID=9"));

        // The outbox tab loads the sent mails.
        ((TabHost) box.findViewById(R.id.tabhost)).setCurrentTab(1);
        // Tab 1 is the outbox, and opening it is only counted as working once its request has
        // reached the server.
        TestServer.await(() -> TestServer.lastRequest("/api/member/message/outbox") != null);
    }

    /**
     * Builds a push whose content text is fixed and whose custom JSON is the given string,
     * overriding only the two getters the receiver is given.
     */
    private static XGPushTextMessage push(String custom) {
        return new XGPushTextMessage() {
            @Override
            public String getContent() {
                return "你好";
            }

            @Override
            public String getCustomContent() {
                return custom;
            }
        };
    }

    @Test
    public void eachChatNoticeOpensItsOwnMember() {
        Application app = RuntimeEnvironment.getApplication();
        // Both push tests store a Token in the ThisAPP preferences before any push is delivered.
        app.getSharedPreferences("ThisAPP", 0).edit().putString("Token", "tk").commit();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver is constructed and called directly, with no broadcast delivery in between.
        MessageReceiver receiver = new MessageReceiver();
        // The app runs: a screen is on its stack, through which the receiver reads its settings.
        ActivityStackManager.getInstance().push(Robolectric.buildActivity(Activity.class).setup().get());
        // The static chat status is set explicitly, since it is shared state that other tests also
        // change.
        PublicParams.chatStatus = PublicParams.ChatStatus.onDistory;
        // Two chat pushes arrive from members 21 and 22 back to back.
        receiver.onTextMessage(app, push("{\"c\":\"1\",\"i\":\"21\",\"n\":\"王医生\",\"a\":\"/d.png\"}"));
        receiver.onTextMessage(app, push("{\"c\":\"1\",\"i\":\"22\",\"n\":\"李医生\",\"a\":\"/e.png\"}"));
        // Notice 21 still opens member 21 after member 22's push, so the second push did not
        // overwrite the first notice.
        assertEquals("21", shadowOf(shadowOf(nm).getNotification(21).contentIntent).getSavedIntent().getStringExtra("receiveMemberID"));
    }

    @Test
    public void pushShowsChatAndMailNoticesOrOpensTheOpenChat() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ThisAPP", 0).edit().putString("Token", "tk").commit();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MessageReceiver receiver = new MessageReceiver();
        String chat = "{\"c\":\"1\",\"i\":\"21\",\"n\":\"王医生\",\"a\":\"/d.png\"}";

        PublicParams.chatStatus = PublicParams.ChatStatus.onDistory;
        receiver.onTextMessage(app, push(chat));
        // The notice id matches the member id in the push, so member 21's notice is looked up as
        // 21.
        Notification notice = shadowOf(nm).getNotification(21);
        assertEquals("王医生", shadowOf(notice).getContentTitle().toString());
        Intent target = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("21", target.getStringExtra("receiveMemberID"));

        // A c value of 2 produces the mailbox notice, posted under id 1.
        receiver.onTextMessage(app, push("{\"c\":\"2\"}"));
        assertEquals(MyMailBoxActivity.class.getName(),
                shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());

        // With that chat in front, the push opens it instead.
        TestServer.reply("/api/common/chat/list", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[]}");
        // Building ChatActivity from member 21's notice Intent puts that chat in front, with an
        // empty chat list reply.
        Robolectric.buildActivity(ChatActivity.class, target).setup();
        // Running the main looper lets the chat screen's posted work finish before the next push
        // arrives.
        ShadowLooper.idleMainLooper();
        // Earlier recorded starts are cleared, so the next one read can only have come from the
        // push below.
        shadowOf(app).clearNextStartedActivities();
        receiver.onTextMessage(app, push(chat));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The push now opens the chat directly, and the member name from the push's JSON is passed
        // along.
        assertEquals("王医生", opened.getStringExtra("receiveMemberName"));
    }
}
