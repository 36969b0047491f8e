/*
 * Drives ChatActivity with SignedInApp and canned server replies. openChat calls Others.signIn,
 * registers a two-message history and opens the chat with a doctor's id, name and avatar. Each
 * test first waits for that history to reach the message list read through
 * ChatActivity.getMessageList. The tests then send text, delete a row through its long-press
 * dialog, and send a picked picture, checking the rows added to or removed from that same list and
 * the form fields posted.
 */
package com.brarevik.yimi.patient.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.ChatMessageAdapter;
import unnamed.ChatMessageItem;

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ChatActivity chat;

    @Before
    public void openChat() {
        Others.signIn();
        // The history reply is registered before setup because building the activity sends the
        // list request. Sender 9 matches the receiveMemberID extra, while the row from sender 7 is
        // expected to count as the user's own.
        TestServer.reply("/api/common/chat/list", "{\"retCode\":1,\"retMsg\":\"\",\"data\":["
                + "{\"contentID\":11,\"createTime\":\"2016-01-01 10:00:00\",\"sendMemberID\":9,\"sendMemberAvator\":\"/d.png\",\"contentType\":0,\"content\":\"你好\"},"
                + "{\"contentID\":12,\"createTime\":\"2016-01-01 10:01:00\",\"sendMemberID\":7,\"sendMemberAvator\":\"/me.png\",\"contentType\":0,\"content\":\"医生好\"}]}");
        Intent intent = new Intent().putExtra("receiveMemberID", "9").putExtra("receiveMemberName", "王医生")
                .putExtra("receiveMemberAvator", "/d.png");
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void historyLoadsSendsTextAndDeletes() throws Exception {
        // rows is the activity's live list, so later waits can watch its size change as replies
        // arrive.
        List<ChatMessageItem> rows = ChatActivity.getMessageList(chat);
        TestServer.await(() -> rows.size() == 2);
        String sent = TestServer.lastRequest("/api/common/chat/list").getBody().readUtf8();
        // Passing the body as the message makes a failure print what was posted.
        assertTrue(sent, sent.contains("receiveMemberID=9"));
        assertFalse("the doctor's row is not the user's own", rows.get(0).isMine());
        assertTrue(rows.get(1).isMine());

        // Text: the send button shows once there is text; the sent row is appended as the user's own.
        TestServer.reply("/api/member/chat/sendMsg", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"contentID\":13}}");
        EditText input = chat.findViewById(R.id.message_input);
        input.setText("请问复诊时间");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send_button).getVisibility());
        chat.findViewById(R.id.send_button).performClick();
        TestServer.await(() -> rows.size() == 3);
        assertEquals("请问复诊时间", rows.get(2).getContent());
        assertTrue(rows.get(2).isMine());
        // A successful send must also clear the input.
        assertEquals("", input.getText().toString());
        // Text goes out with contentType=0, the value the history reply uses for its text rows.
        assertTrue(TestServer.lastRequest("/api/member/chat/sendMsg").getBody().readUtf8().contains("contentType=0"));

        // Delete: long-press the first row's text, confirm.
        TestServer.reply("/api/common/chat/delete", "{\"retCode\":1,\"retMsg\":\"\"}");
        ChatMessageAdapter adapter = ChatActivity.getChatAdapter(chat);
        // getView with no parent builds the first row on its own, which is enough to reach the
        // long-click listener on chat_content.
        View row = adapter.getView(0, null, null);
        row.findViewById(R.id.chat_content).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must post contentID 11 as id and drop the doctor's row, so the user's row
        // moves to index 0.
        TestServer.await(() -> rows.size() == 2);
        assertTrue(TestServer.lastRequest("/api/common/chat/delete").getBody().readUtf8().contains("id=11"));
        assertEquals("医生好", rows.get(0).getContent());
        // Idling runs what is still posted on the main looper before the After step settles the
        // server.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedPictureIsUploadedAndSent() throws Exception {
        List<ChatMessageItem> rows = ChatActivity.getMessageList(chat);
        TestServer.await(() -> rows.size() == 2);
        TestServer.reply("/api/common/file/uploadImage", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"url\":\"/up/x.png\"}}");
        // Both replies are registered up front because the upload and the send follow each other
        // with no further user step.
        TestServer.reply("/api/member/chat/sendMsg", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"contentID\":14}}");
        chat.findViewById(R.id.expand_button).performClick();
        // The picture entry is reached after expand_button is clicked.
        chat.findViewById(R.id.picture_layout).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The pick result is fed back through receiveResult as a file URI for a three-byte temp
        // file.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestServer.await(() -> rows.size() == 3);
        // The new row must have type 1 and hold the URL returned by the upload, not the local
        // path, and the send must use contentType=1.
        assertEquals(1, rows.get(2).getType());
        assertEquals("/up/x.png", rows.get(2).getContent());
        String sent = TestServer.lastRequest("/api/member/chat/sendMsg").getBody().readUtf8();
        assertTrue(sent, sent.contains("contentType=1"));
    }
}
