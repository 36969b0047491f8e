/*
 * Drives the profile screen under Robolectric against canned server replies. Each test starts from
 * the profile that openProfile loaded, clicks rows, fills in the dialogs they open, and checks
 * both the shown text and the form body the screen posted. editAndConfirm covers rows that open a
 * one-field dialog, and sent pulls one decoded field out of the last request for a path. A reply
 * is always registered before the click that triggers its request, and results are awaited rather
 * than read at once.
 */
package com.brarevik.yimi.patient.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private MyInformationShowActivity activity;

    @Before
    public void openProfile() {
        TestServer.start();
        TestServer.reply("/api/member/info/infoList", "{\"retCode\":1,\"retMsg\":\"\",\"data\":{\"nickName\":\"小明\","
                + "\"pictureUrl\":\"/p.jpg\",\"phone\":\"13800000000\",\"sexName\":\"男\",\"inviteID\":\"88\","
                + "\"birthdate\":\"1990-01-02\",\"personalID\":\"110105491231002\",\"userEmail\":\"a@b.cn\",\"webReservation\":\"是\"}}");
        activity = Robolectric.buildActivity(MyInformationShowActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.name);
        TestServer.await(() -> "小明".equals(name.getText().toString()));
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the dialog behind row, types value into its editNickname field and presses confirm,
     * then returns the dialog. The name row and the high row both go through this helper, so the
     * same field id serves the nickname and the personal ID.
     */
    private Dialog editAndConfirm(int row, String value) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editNickname)).setText(value);
        dialog.findViewById(R.id.confirm_button).performClick();
        return dialog;
    }

    @Test
    public void profileLoadsAndItsFieldsAreEdited() throws Exception {
        // The gender, heightdata and address views are expected to show sexName, personalID and
        // birthdate from the info reply, which pins the mapping from reply fields to rows.
        assertEquals("男", text(R.id.gender));
        assertEquals("110105491231002", text(R.id.heightdata));
        assertEquals("1990-01-02", text(R.id.address));

        // nickname: cancel only closes, confirm saves
        activity.findViewById(R.id.name_layout).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertFalse(cancelled.isShowing());
        // lastRequest returns null while no request has reached a path, which is how cancel is
        // shown to send nothing.
        assertNull(TestServer.lastRequest("/api/common/userSet/nickNameUpdate"));
        TestServer.reply("/api/common/userSet/nickNameUpdate", "{\"retCode\":1,\"retMsg\":\"\"}");
        editAndConfirm(R.id.name_layout, "小红");
        TestServer.await(() -> "小红".equals(text(R.id.name)));
        assertEquals("小红", PublicParams.nickName);
        // sent decodes the URL-encoded body first, so the Chinese nickname compares as plain text
        // rather than as percent escapes.
        assertEquals("nickName=小红", sent("/api/common/userSet/nickNameUpdate", "nickName"));

        // ID number row
        TestServer.reply("/api/member/info/personalIDUpdate", "{\"retCode\":1,\"retMsg\":\"\"}");
        editAndConfirm(R.id.high, "110105491231003");
        TestServer.await(() -> "110105491231003".equals(text(R.id.heightdata)));
        assertEquals("personalID=110105491231003", sent("/api/member/info/personalIDUpdate", "personalID"));

        // gender
        TestServer.reply("/api/member/info/sexUpdate", "{\"retCode\":1,\"retMsg\":\"\"}");
        activity.findViewById(R.id.sex_layout).performClick();
        android.app.AlertDialog gender = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 1 of the gender list must end with 女 shown once the sexUpdate reply arrives.
        // Only the displayed text is checked here.
        shadowOf(gender).clickOnItem(1);
        TestServer.await(() -> "女".equals(text(R.id.gender)));

        // birth date: a future date is refused, a past one is sent
        TestServer.reply("/api/member/info/birthdateUpdate", "{\"retCode\":1,\"retMsg\":\"\"}");
        activity.findViewById(R.id.address).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A year far in the future is refused with a toast. idleMainLooper lets the posted toast
        // appear before it is read.
        picker.updateDate(2999, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入合法日期", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.address).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 must go out as 03 in birthDate, and
        // day 4 as 04.
        picker.updateDate(1991, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait polls for the request itself because the assertion needs the recorded body, not
        // a change on screen.
        TestServer.await(() -> TestServer.lastRequest("/api/member/info/birthdateUpdate") != null);
        assertEquals("birthDate=1991-03-04", sent("/api/member/info/birthdateUpdate", "birthDate"));
    }

    @Test
    public void avatarNeedsAPictureAndTheChooserButtonsDoWhatTheySay() {
        // Saving before any picture is chosen must only toast.
        activity.findViewById(R.id.save).performClick();
        assertEquals("请先选择头像图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.head_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_photo_picture).performClick();
        // getNextStartedActivityForResult consumes this entry, so the camera check below sees only
        // what the camera button starts.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        activity.findViewById(R.id.head_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_photo_camera).performClick();
        // The camera intent is polled with peek rather than read once, so the check allows a start
        // that happens after the click returns, without consuming the entry.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
    }

    /** One form field of the last request for a path, decoded. */
    static String sent(String path, String name) throws Exception {
        // Callers must be sure the path was requested, since lastRequest yields null otherwise and
        // getBody would then fail.
        return MineTabTest.param(URLDecoder.decode(TestServer.lastRequest(path).getBody().readUtf8(), "UTF-8"), name);
    }
}
