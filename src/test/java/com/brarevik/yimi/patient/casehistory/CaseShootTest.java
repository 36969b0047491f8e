/*
 * Exercises the photo-case screen end to end. A new case gets a two-level case type from server
 * lists and a photo through gallery pick and crop results, then saves, which uploads the image and
 * posts the form with the returned url. An existing case opens read-only, shares a code to the
 * clipboard and switches to edit. The gallery viewer's counter and back button are checked as
 * well. Results of started activities are fed back with ShadowActivity.receiveResult in the order
 * the screen started them, and the main looper is idled after each so work the screen posts runs
 * before the next assertion.
 */
package com.brarevik.yimi.patient.casehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.SignedInApp;
import com.brarevik.yimi.patient.TestServer;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.viewphoto.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.ApiClient;

/** New photo case, view/edit one, share one, and the gallery viewer. */
@Config(application = SignedInApp.class)
@RunWith(RobolectricTestRunner.class)
public class CaseShootTest {
    /**
     * Common prefix of the case-history endpoints used in reply and lastRequest paths.
     */
    private static final String API = "/api/member/caseHistory/";

    @Before
    public void server() {
        TestServer.start();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /**
     * Runs the full create-start-resume lifecycle, then idles the main looper so work posted
     * during setup has run before the test reads any view.
     */
    private static CaseShootActivity open(Intent intent) {
        CaseShootActivity activity = Robolectric.buildActivity(CaseShootActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Taps a row of the chooser list the activity shows in place; position is used both as the
     * adapter index for the view and as the click position and id.
     */
    private static void pick(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static String body(String path) {
        return TestServer.lastRequest(path).getBody().readUtf8();
    }

    /** Taps the grid's add slot and then the photo dialog's button {@code id}. */
    private static void photoDialog(Activity activity, int id) {
        // The add slot is the grid's last adapter item, so its index is the count minus one.
        GridView grid = activity.findViewById(R.id.gv_caseshoot_image_list);
        int slot = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(slot, null, grid), slot, slot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the photo dialog is the latest dialog before clicking, so a wrong dialog fails
        // here rather than at the click.
        assertEquals("拍照", ((Button) dialog.findViewById(R.id.camera)).getText().toString());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newPhotoCaseTypesPhotoUploadAndSave() throws Exception {
        // All four replies are queued before the screen opens, so each request finds its answer
        // whenever the screen makes it.
        TestServer.reply(API + "getCaseType1", "{\"retCode\":1,\"data\":[{\"dictName\":\"检查\",\"dictID\":\"t1\"}]}");
        TestServer.reply(API + "getCaseType2", "{\"retCode\":1,\"data\":[{\"dictName\":\"血常规\",\"dictID\":\"t2\"}]}");
        TestServer.reply("/api/common/file/uploadCaseImage", "{\"retCode\":1,\"data\":{\"originalName\":\"a.jpg\",\"name\":\"a.jpg\","
                + "\"url\":\"/img/a.jpg\",\"size\":\"3\",\"type\":\".jpg\",\"state\":\"SUCCESS\"}}");
        TestServer.reply(API + "saveInfo", "{\"retCode\":1}");
        CaseShootActivity activity = open(new Intent());
        ShadowActivity shadow = shadowOf(activity);
        Button save = activity.findViewById(R.id.btn_caseshoot_save);
        ((EditText) activity.findViewById(R.id.edt_caseshoot_casename)).setText("血检");
        ((EditText) activity.findViewById(R.id.edt_caseshoot_date)).setText("2020-03-04");

        // Tapping the type field shows the first-level list from getCaseType1; picking entry 0
        // (t1) requests the second level with caseType=t1, and picking its entry 0 fills the field
        // with both names joined by a hyphen.
        activity.findViewById(R.id.edt_caseshoot_casetype).performClick();
        TestServer.await(() -> activity.findViewById(R.id.listView) != null);
        assertEquals("病历类型", ((TextView) activity.findViewById(R.id.titlecontent)).getText().toString());
        pick(activity, 0);
        TestServer.await(() -> TestServer.lastRequest(API + "getCaseType2") != null);
        assertTrue(body(API + "getCaseType2").contains("caseType=t1"));
        TestServer.await(() -> "二级病历类型".equals(((TextView) activity.findViewById(R.id.titlecontent)).getText().toString()));
        pick(activity, 0);
        EditText type = activity.findViewById(R.id.edt_caseshoot_casetype);
        assertEquals("检查-血常规", type.getText().toString());
        // Save stays disabled while no photo is listed; it only enables after the crop result
        // below.
        assertFalse("no photo yet", save.isEnabled());

        // "camera" asks for the camera permission and then opens the camera (here: no storage card);
        // "gallery" opens the gallery pick.
        photoDialog(activity, R.id.camera);
        // Robolectric records the permission request as a started activity with this action, which
        // is how the test sees it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        TestServer.await(() -> "没有储存卡".equals(ShadowToast.getTextOfLatestToast()));
        photoDialog(activity, R.id.gallery);
        Intent pickIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // A cancelled pick adds nothing; the next pick goes on to the crop.
        shadow.receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
        photoDialog(activity, R.id.gallery);
        pickIntent = shadow.getNextStartedActivityForResult().intent;
        // A RESULT_OK pick carries the chosen image as its data; the screen answers by starting a
        // crop whose EXTRA_OUTPUT names the file to fill.
        shadow.receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowLooper.idleMainLooper();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes three bytes to the crop's output file itself, so the file exists with
        // content when the crop result arrives.
        try (FileOutputStream o = new FileOutputStream(new File(out.getPath()))) {
            o.write(new byte[] {1, 2, 3});
        }
        // The crop result returns the same output Uri; once it is handled a photo is listed and
        // save enables.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        ShadowLooper.idleMainLooper();
        assertTrue(save.isEnabled());
        // Cropping the listed photo in place keeps one photo.
        GridView grid = activity.findViewById(R.id.gv_caseshoot_image_list);
        // Tapping grid item 0, the listed photo, starts a new crop aimed at the same file, so its
        // result replaces the photo and the static CaseShootImages list still holds one item.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent recrop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(new File(out.getPath())), recrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadow.receiveResult(recrop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, (Uri) recrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        ShadowLooper.idleMainLooper();
        assertEquals(1, unnamed.CaseShootImages.imageItems.size());

        // Save waits for the upload, sent as multipart field upfile, before posting saveInfo,
        // since the posted form carries the url from the upload reply.
        save.performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.lastRequest("/api/common/file/uploadCaseImage").getBody().readUtf8().contains("name=\"upfile\""));
        String sent = body(API + "saveInfo");
        // Expected form fields, URL-encoded: the name, the date padded with a midnight time, both
        // type ids, the uploaded url followed by a comma, and an empty infoID for a new case.
        for (String part : new String[] {"caseInfo.caseName=%E8%A1%80%E6%A3%80", "caseInfo.medicalHistoryDate=2020-03-04+00%3A00%3A00",
                "caseInfo.caseType=t1", "caseInfo.caseType2=t2", "_img_list_load=%2Fimg%2Fa.jpg%2C", "caseInfo.infoID="}) {
            assertTrue(sent, sent.contains(part));
        }
    }

    /**
     * The very first pick, with no cancelled pick before it, must still go on to start a crop.
     */
    @Test
    public void firstGalleryPickGoesToTheCrop() {
        CaseShootActivity activity = open(new Intent());
        ShadowActivity shadow = shadowOf(activity);
        photoDialog(activity, R.id.gallery);
        Intent pickIntent = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowLooper.idleMainLooper();
        assertNotNull("crop started", shadow.getNextStartedActivityForResult());
    }

    /**
     * Opening with an id extra loads that case through findInfo and shows it read-only with
     * sharing and an edit button.
     */
    @Test
    public void uploadedCaseOpensReadOnlySharesAndUnlocks() {
        // _img_list_load arrives as a JSON array inside a string; each path is prefixed with
        // ApiClient.baseUrl, as the check on item 1 shows.
        TestServer.reply(API + "findInfo", "{\"retCode\":1,\"data\":{\"caseInfo\":{\"infoID\":\"i9\",\"caseName\":\"CT\","
                + "\"medicalHistoryDate\":\"2020-01-02 00:00:00\",\"caseAuth\":1,\"remarks\":\"无\"},"
                + "\"caseType\":{\"dictName\":\"检查\",\"dictID\":\"t1\"},\"caseType2\":{\"dictName\":\"CT\",\"dictID\":\"t3\"},"
                + "\"_img_list_load\":\"[\\\"/img/1.jpg\\\",\\\"/img/2.jpg\\\"]\"}}");
        TestServer.reply(API + "createAuthForInfo", "{\"retCode\":1,\"data\":{\"result\":\"分享码 1234\"}}");
        CaseShootActivity activity = open(new Intent().putExtra("id", "i9"));
        EditText name = activity.findViewById(R.id.edt_caseshoot_casename);
        TestServer.await(() -> "CT".equals(name.getText().toString()));
        assertTrue(body(API + "findInfo").contains("id=i9"));
        assertEquals("检查-CT", ((EditText) activity.findViewById(R.id.edt_caseshoot_casetype)).getText().toString());
        GridView grid = activity.findViewById(R.id.gv_caseshoot_image_list);
        assertEquals(ApiClient.baseUrl + "/img/2.jpg", ((unnamed.CaseShootImages.imageItems.get(1))).getUrl());
        assertFalse(name.isEnabled());

        // The title-bar menu requests createAuthForInfo; the result text is shown in a
        // ConfirmDialog and, on confirm, put on the clipboard as the first clip item.
        activity.findViewById(R.id.titlebar_menu).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof unnamed.ConfirmDialog);
        assertTrue(body(API + "createAuthForInfo").contains("caseInfoID=i9"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享码 1234", ((TextView) share.findViewById(R.id.tv_message)).getText().toString());
        share.findViewById(R.id.btn_confirm).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分享码 1234", clip.getPrimaryClip().getItemAt(0).coerceToText(activity).toString());

        // For a loaded case this button carries the edit label; one click enables the fields and
        // relabels it, and the grid keeps at least the two loaded photos.
        Button edit = activity.findViewById(R.id.btn_caseshoot_save);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertTrue(name.isEnabled());
        assertEquals("保存", edit.getText().toString());
        assertTrue(grid.getAdapter().getCount() >= 2);
    }

    /**
     * The gallery takes the url list and a zero-based position, so position 1 of two urls shows as
     * 2/2; the top back button finishes it.
     */
    @Test
    public void galleryShowsCounterAndCloses() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://localhost/1.jpg");
        urls.add("http://localhost/2.jpg");
        Intent intent = new Intent().putExtra("ImgUrl", urls).putExtra("position", 1);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", ((Button) gallery.findViewById(R.id.bottom_counter_btn)).getText().toString());
        gallery.findViewById(R.id.top_back_btn).performClick();
        assertTrue(gallery.isFinishing());
    }
}
