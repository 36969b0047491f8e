/*
 * Checks the two friend lists against the canned getDoctors and getPatients replies registered in
 * signIn. Doctors are shown inside MyDoctorActivity, and wardmates inside a FriendFragment hosted
 * by a bare FragmentActivity. Each test waits for the list data read through the fragment's
 * accessors. It then drives a row's icon, which must start ChatActivity as assertOpensChat checks,
 * and a row tap that opens a popup menu whose entries toast, send a message or dial.
 */
package com.brarevik.yimi.patient.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;
import com.brarevik.yimi.patient.ui.friend.DoctorFragment;
import com.brarevik.yimi.patient.ui.friend.FriendFragment;
import com.brarevik.yimi.patient.ui.friend.WardmateFragment;
import com.brarevik.yimi.patient.ui.mine.MyDoctorActivity;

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

@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void signIn() {
        Others.signIn();
        // Both list replies are registered for every test, so whichever screen is built finds its
        // answer. The doctor's empty callConsultOrderID is what the consult check below relies on.
        TestServer.reply("/api/member/friend/getDoctors", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"friendsID\":21,"
                + "\"friendsName\":\"王医生\",\"pictureUrl\":\"/d.png\",\"title\":\"主任医师\",\"newMsgCount\":2,\"callConsultOrderID\":\"\"}]}");
        TestServer.reply("/api/member/friend/getPatients", "{\"retCode\":1,\"retMsg\":\"\",\"data\":[{\"friendsID\":31,"
                + "\"friendsName\":\"病友甲\",\"pictureUrl\":\"/p.png\",\"newMsgCount\":0,\"phone\":\"13800000001\"}]}");
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * The replies give friend ids as numbers, but the chat intent must carry them as string
     * extras; for example, friendsID 21 becomes "21".
     */
    private static void assertOpensChat(Intent intent, String id, String name) {
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("receiveMemberID"));
        assertEquals(name, intent.getStringExtra("receiveMemberName"));
    }

    @Test
    public void doctorListOpensChatAndPopupActions() {
        MyDoctorActivity activity = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        DoctorFragment doctors = (DoctorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.subcontent);
        TestServer.await(() -> DoctorFragment.getFriendList(doctors).size() == 1);

        // The message icon of a row opens the chat with that doctor.
        View row = DoctorFragment.getFriendAdapter(doctors).getView(0, null, null);
        row.findViewById(R.id.iv_right).performClick();
        assertOpensChat(shadowOf(activity).getNextStartedActivity(), "21", "王医生");

        // A row tap opens the menu; "consult" without a phone order only tells the user so.
        ListView list = doctors.getView().findViewById(android.R.id.list);
        // The only doctor is tapped at position 1, not 0, so list position 0 is not that doctor's
        // row.
        list.performItemClick(null, 1, 1);
        PopupWindow menu = DoctorFragment.getMenuPopup(doctors);
        assertTrue(menu.isShowing());
        assertEquals("王医生", DoctorFragment.getMenuTitle(doctors).getText().toString());
        // With an empty callConsultOrderID, the consult entry only toasts the next_appointment
        // string.
        menu.getContentView().findViewById(R.id.btn_consultation).performClick();
        assertEquals(activity.getString(R.string.next_appointment), ShadowToast.getTextOfLatestToast());

        // The message entry sends the typed text to the doctor.
        TestServer.reply("/api/doctor/friend/sendMessage", "{\"retCode\":1,\"retMsg\":\"\"}");
        list.performItemClick(null, 1, 1);
        // The delete_friends button is the entry that opens the reply dialog here.
        menu.getContentView().findViewById(R.id.delete_friends).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        // The dialog title must carry the sender nickname 我.
        assertEquals("发送人昵称:我", ((TextView) reply.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) reply.findViewById(R.id.et_suggestion_content)).setText("复诊时间？");
        reply.findViewById(R.id.btn_confirm).performClick();
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = TestServer.lastRequest("/api/doctor/friend/sendMessage").getBody().readUtf8();
        // The message must be addressed to the doctor's friendsID as otherMemberID.
        assertTrue(sent, sent.contains("otherMemberID=21"));
    }

    @Test
    public void wardmateListLoadsOnTabAndOpensChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendFragment friends = new FriendFragment();
        // commitNow attaches the fragment at once, so its view exists right away. Idling then runs
        // any work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        ShadowLooper.idleMainLooper();
        // Switching back to the wardmate tab refreshes it.
        ((RadioButton) friends.getView().findViewById(R.id.tab2)).performClick();
        ShadowLooper.idleMainLooper();
        ((RadioButton) friends.getView().findViewById(R.id.tab1)).performClick();
        WardmateFragment wardmates = (WardmateFragment) friends.fragments.get(0);
        TestServer.await(() -> wardmates.friends.size() == 1);

        View row = WardmateFragment.getFriendAdapter(wardmates).getView(0, null, null);
        row.findViewById(R.id.iv_header_img).performClick();
        assertOpensChat(shadowOf(host).getNextStartedActivity(), "31", "病友甲");

        // Menu "call" dials the wardmate's phone.
        ListView list = wardmates.getView().findViewById(android.R.id.list);
        // As in the doctor list, position 1 reaches the only wardmate row.
        list.performItemClick(null, 1, 1);
        WardmateFragment.getPopupWindow(wardmates).getContentView().findViewById(R.id.popup_buttton_buttom_relative).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call entry must start ACTION_DIAL with a tel URI built from the wardmate's phone,
        // leaving the user to place the call.
        assertEquals("tel:13800000001", dial.getDataString());
    }
}
