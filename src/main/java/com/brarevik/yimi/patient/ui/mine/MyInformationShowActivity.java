/*
 * Shows the user's personal information and lets it be edited. onCreate sets the title bar, starts
 * InfoListLoadThread through loadData, then binds the views and attaches click listeners, each
 * built with this activity. onMenuAction maps option numbers to the nickname or ID dialog, the
 * gender choice or the photo chooser. Code outside the class reaches the private fields, the
 * handler and the upload methods through the static accessors at the end. onActivityResult takes
 * the gallery (1), camera (2) and cropper (6709) results, records the chosen file in imagePath and
 * shows a scaled bitmap in headImage.
 */
package com.brarevik.yimi.patient.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.MyInformationHandler;
import unnamed.NegativeClickListener;
import unnamed.UpdateNickNameThread;
import unnamed.IdCardKeyListener;
import unnamed.DismissDialogClickListener;
import unnamed.SaveFieldClickListener;
import unnamed.GenderSelectListener;
import unnamed.TakePhotoClickListener;
import unnamed.ConfirmDismissListener;
import unnamed.DismissListener2;
import unnamed.CameraLaunchTask;
import unnamed.AvatarClickListener;
import unnamed.InfoListLoadThread;
import unnamed.FirstOptionClickListener;
import unnamed.SecondOptionClickListener;
import unnamed.FifthOptionClickListener;
import unnamed.ActionClickListener;
import unnamed.SeventhOptionClickListener;
import unnamed.PersonalIdUpdateThread;
import unnamed.BirthDateSetListener;
import unnamed.FadeInImageListener3;
import unnamed.BitmapSampler;
import unnamed.BitmapDecoder;
import unnamed.Logger;
import unnamed.AppUtil;
import unnamed.ToolbarUtils;
import com.soundcloud.android.crop.Crop;

/**
 * The SdCardPath lint check is suppressed because headDir holds a hard-coded external storage
 * path.
 */
@SuppressLint("SdCardPath")
public class MyInformationShowActivity extends BaseActivity {
    /**
     * Public so other code can read it; onMenuAction option 2 sets it to the gender label shown
     * just before the choice dialog opens, for example "男".
     */
    public String genderText;
    private String nickName;
    private String idCard;
    private String birthDate;
    private TextView nameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView idView;
    private TextView addressView;
    private TextView heightView;
    private TextView weightView;
    private TextView bloodView;
    private LinearLayout nameLayout;
    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout idCardLayout;
    private LinearLayout heightLayout;
    private RelativeLayout titleLayout;

    private Button saveButton;

    private Map<String, Object> dataMap;

    private EditText inputEdit;
    private ImageView headImage;

    /**
     * Target file of the current crop, set when a gallery Uri is sent to Crop; the 6709 result
     * reads its path, so it must be set before that result arrives.
     */
    private Uri cropUri;
    /**
     * Written and read only through setPendingName and getPendingName.
     */
    private String pendingName;
    private int editType;

    /**
     * Fully qualified name of this class, handed out by getClassName.
     */
    private String className = MyInformationShowActivity.class.getName();
    /**
     * Starts empty and is overwritten by each gallery, camera or crop result before that image is
     * decoded; getImagePath and setImagePath share it with outside code.
     */
    private String imagePath = "";

    /**
     * Static, so one value is shared by every instance of the activity.
     */
    private static String headDir = "/sdcard/myHead/";//保存头像的目录

    // global values
    private final int requestSetName = 10000;
    private final int requestSetId = 10001;
    private final int requestSetBirthday = 10002;
    private final int requestSetHeight = 10003;
    private final int requestSetWeight = 10004;
    private final int requestSetAddress = 10005;

    /**
     * These values must match the cases in onMenuAction. The photo chooser and the ID number
     * dialog use the literals 5 and 7 there, with no constant.
     */
    private final int actionNickname = 1;
    private final int actionGender = 2;

    /**
     * Created along with the activity and handed out by getDataHelper.
     */
    private FadeInImageListener3 dataHelper = new FadeInImageListener3();

    // global handler
    private Handler handler = new MyInformationHandler(this);

    /**
     * Replaces the stored intent so later getIntent calls return the newest intent rather than the
     * one that first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarUtils.setupTitleBarWithActions(this, R.layout.system_message_toolbar_layout, "个人信息", "back", "");

        // The load thread is started before any of the views below are looked up.
        loadData();
        nameView = (TextView) findViewById(R.id.name);
        genderView = (TextView) findViewById(R.id.gender);
        birthdayView = (TextView) findViewById(R.id.birthday);
        idView = (TextView) findViewById(R.id.idcard);
        addressView = (TextView) findViewById(R.id.address);
        heightLayout = (LinearLayout) findViewById(R.id.high);
        heightView = (TextView) findViewById(R.id.heightdata);
        weightView = (TextView) findViewById(R.id.weight);
        bloodView = (TextView) findViewById(R.id.blood);
        headImage = (ImageView) findViewById(R.id.head_image);
        saveButton = (Button) findViewById(R.id.save);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        sexLayout = (LinearLayout) findViewById(R.id.sex_layout);
        birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout);
        idCardLayout = (LinearLayout) findViewById(R.id.idcard_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.my_information_title);

        // The save button gets AvatarClickListener and the head image FifthOptionClickListener;
        // the birthday and ID rows get no listener here.
        saveButton.setOnClickListener(new AvatarClickListener(this));
        nameLayout.setOnClickListener(new FirstOptionClickListener(this));
        sexLayout.setOnClickListener(new SecondOptionClickListener(this));
        headImage.setOnClickListener(new FifthOptionClickListener(this));
        addressView.setOnClickListener(new ActionClickListener(this));
        heightLayout.setOnClickListener(new SeventhOptionClickListener(this));
    }

    /**
     * Each call starts its own PersonalIdUpdateThread, so repeated calls run side by side.
     */
    private void loadUserInfo() {
        new PersonalIdUpdateThread(this).start();
    }

    /**
     * Opens a date picker at today's date from a China-locale calendar; no OnDateSetListener is
     * passed, so the chosen date is handled only by the button listeners set below.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                null,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Replacing the positive button sends the "完成" click to BirthDateSetListener, which is
        // given the dialog itself.
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new BirthDateSetListener(this, dialog));
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new NegativeClickListener(this));

        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call starts its own UpdateNickNameThread.
     */
    private void uploadInfo() {
        new UpdateNickNameThread(this).start();
    }

    /**
     * Builds and shows a plain Dialog holding the edit layout; fieldType 6 sets the nickname
     * prompt, 7 sets the ID prompt and puts IdCardKeyListener on the input, and any other value
     * keeps the layout's own prompt.
     */
    private void showEditDialog(int fieldType) {
        View editContainer = getLayoutInflater().inflate(R.layout.edit_dialog, (ViewGroup) findViewById(R.id.edit));
        TextView editPrompt = (TextView) editContainer.findViewById(R.id.edit_prompt);
        Button confirmButton = (Button) editContainer.findViewById(R.id.confirm_button);
        Button cancelButton = (Button) editContainer.findViewById(R.id.cancel_button);
        // Kept in a field so getInputEdit returns the input of the most recent dialog; each call
        // replaces it.
        inputEdit = (EditText) editContainer.findViewById(R.id.editNickname);

        if (fieldType == 6) {
            editPrompt.setText("请输入新的昵称");
        } else if (fieldType == 7) {
            editPrompt.setText("请输入新的身份证号码");
            inputEdit.setKeyListener(new IdCardKeyListener(this));
        }

        Dialog editDialog = new Dialog(this);
        editDialog.addContentView(editContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editDialog.show();

        // SaveFieldClickListener is given fieldType and the dialog, so the same listener class is
        // used for both the nickname and the ID dialog.
        confirmButton.setOnClickListener(new SaveFieldClickListener(this, fieldType, editDialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, editDialog));
    }

    /**
     * Option 1 opens the nickname dialog, 2 the gender choice, 5 the photo chooser and 7 the ID
     * number dialog. Every other value is ignored.
     */
    public void onMenuAction(int option) {
        // Case labels must be compile-time constants; actionNickname and actionGender qualify
        // because they are final int fields with constant initializers.
        switch (option) {
            case actionNickname:
                showEditDialog(6);
                break;
            case actionGender:
                genderText = genderView.getText().toString();
                // Index 0 is preselected only when the shown text is exactly "男"; "女", an empty
                // label or any other text preselects 1.
                int checkedItem = 0;
                if (genderView.getText().toString().equals("男")) {
                    checkedItem = 0;
                } else {
                    checkedItem = 1;
                }
                // Item order fixes the indexes the listener receives: 0 for 男, 1 for 女.
                new AlertDialog.Builder(this).setTitle("请选择性别")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(new String[]{"男", "女"}, checkedItem,
                                new GenderSelectListener(this)).show();
                break;
            case 5:
                showPhotoChooser();
                break;
            case 7:
                showEditDialog(7);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog with camera, gallery and cancel buttons; the camera button gets
     * ConfirmDismissListener, the gallery button TakePhotoClickListener, and each listener is
     * given chooserDialog.
     */
    private void showPhotoChooser() {
        View chooserView = getLayoutInflater().inflate(R.layout.photo_select, null);
        Button camera = (Button) chooserView.findViewById(R.id.bt_photo_camera);
        Button gallery = (Button) chooserView.findViewById(R.id.bt_photo_picture);
        Button cancel = (Button) chooserView.findViewById(R.id.bt_photo_cancel);

        Dialog chooserDialog = new Dialog(this, R.style.photoChooserDialog);
        chooserDialog.setContentView(chooserView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        camera.setOnClickListener(new ConfirmDismissListener(this, chooserDialog));

        gallery.setOnClickListener(new TakePhotoClickListener(this, chooserDialog));

        cancel.setOnClickListener(new DismissListener2(this, chooserDialog));

        //获取Dialog所在的窗体
        Window mWindow = chooserDialog.getWindow();
        //设置Dialog从窗体底部弹出
        mWindow.setWindowAnimations(R.style.mystyle);
        // getAttributes returns the window's current parameters; y is set to the full display
        // height in pixels, for example 1920 on a 1920-pixel-tall screen, so the window sits as
        // low as the screen allows, and the edits take effect through onWindowAttributesChanged
        // below.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        //获得窗口的布局参数
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();//设置y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        chooserDialog.onWindowAttributesChanged(lp);
        chooserDialog.setCanceledOnTouchOutside(true);  // 点击窗口外部时关闭Dialog
        chooserDialog.show();
    }

    /**
     * Each call runs a new CameraLaunchTask.
     */
    private void uploadHeadImage() {
        new CameraLaunchTask(this).execute();
    }

    /**
     * Asks for CAMERA only when it is not yet granted, using request code 123; requestPermissions
     * returns at once and the user's answer arrives later through the permission callback.
     * Activity.checkSelfPermission and requestPermissions need API 23 or later.
     */
    private void requestCameraPermission(Activity activity) {
        int privilegedPhoneState = activity.checkSelfPermission(Manifest.permission.CAMERA);

        List<String> list = new ArrayList<>();
        if (privilegedPhoneState != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.CAMERA);
        }

        if (!list.isEmpty()) {
            String[] permissions = list.toArray(new String[list.size()]);
            activity.requestPermissions(permissions, 123);
        }

        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

    }

    /**
     * Acts only when resultCode is RESULT_OK: request 1 is the gallery, 2 the camera and 6709 the
     * cropper. Each branch ends by decoding imagePath twice, merging the full decode with one
     * sampled for headImage through BitmapDecoder.scale, and falling back to the head drawable
     * when that returns null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs the returned Uri, or null when no intent came back.
        Logger.log("MyInfomationShowAtivity", "  uri= " + (data != null ? data.getData() : null));

        // from gallery
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            Logger.log("MyInfomationShowAtivity", "  getAuthority= " + uri.getAuthority());
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (null == cursor) return;
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Only the first row is read; the result is null when the cursor is empty or lacks
                // the DATA column (index -1), and the cursor is closed before the null check so it
                // is released either way.
                String pickedPath = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                cursor.close();
                if (pickedPath == null) return;

                imagePath = pickedPath;
                if (!TextUtils.isEmpty(imagePath)) {
                    Bitmap bitmapBefore = BitmapDecoder.decodeFile(imagePath);
                    Bitmap bitmapCenterCrop = BitmapSampler.decodeForView(headImage, imagePath);

                    Bitmap headBitmap = BitmapDecoder.scale(bitmapBefore, bitmapCenterCrop);
                    if (headBitmap == null)
                        headImage.setImageResource(R.drawable.head);
                    else
                        headImage.setImageBitmap(headBitmap);
                }
            } else {
                // The crop output goes to a new file in the external cache, named by the current
                // time in milliseconds plus ".jpg"; cropUri keeps it for the 6709 result.
                final String path = getExternalCacheDir().toString();
                Uri saveUri = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
                cropUri = saveUri;
                Crop.of(uri, saveUri).start(this);
            }
        }
        // from camera
        else if (resultCode == RESULT_OK && requestCode == 2) {
            // The bitmap from the "data" extra is saved under a time-based name in the app
            // directory and then recycled; the avatar is decoded again from that file, so saving
            // must come before recycling.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Bitmap bit = (Bitmap) data.getExtras().get("data");
            File path = AppUtil.getAppDirectory(getApplicationContext(), "yimi/patient");
            AppUtil.saveBitmap(null, path, fileName, bit);
            imagePath = path + File.separator + fileName;
            if (bit != null && !bit.isRecycled()) {
                bit.recycle();
            }

            Bitmap bitmapBefore = BitmapDecoder.decodeFile(imagePath);
            Bitmap bitmapCenterCrop = BitmapSampler.decodeForView(headImage, imagePath);

            Bitmap headBitmap = BitmapDecoder.scale(bitmapBefore, bitmapCenterCrop);
            if (headBitmap == null)
                headImage.setImageResource(R.drawable.head);
            else
                headImage.setImageBitmap(headBitmap);
        }

        // from image cropper
        if (resultCode == RESULT_OK && requestCode == 6709) {
            // The crop output is read from cropUri only when the "same" extra is false or absent;
            // otherwise the avatar stays as it was.
            if (!data.getBooleanExtra("same", false)) {
                imagePath = cropUri.getPath();
                Bitmap bitmapBefore = BitmapDecoder.decodeFile(imagePath);
                Bitmap bitmapCenterCrop = BitmapSampler.decodeForView(headImage, imagePath);

                Bitmap headBitmap = BitmapDecoder.scale(bitmapBefore, bitmapCenterCrop);
                if (headBitmap == null)
                    headImage.setImageResource(R.drawable.head);
                else
                    headImage.setImageBitmap(headBitmap);
            }
        }
    }

    //装载数据
    private void loadData() {
        // Starts a new InfoListLoadThread; within this class it is called only from onCreate.
        new InfoListLoadThread(this).start();

    }

    /**
     * The static methods from here down expose private state to code outside the class: getters
     * return the field as it is, setters overwrite it, and the ...Task, performMenuAction and
     * requestCameraPermission methods forward to the matching instance methods.
     */
    public static Handler getHandler(MyInformationShowActivity activity) {
        return activity.handler;
    }

    /**
     * Null until setDataMap is called, since nothing else in the class assigns it.
     */
    public static Map<String, Object> getDataMap(MyInformationShowActivity activity) {
        return activity.dataMap;
    }

    public static TextView getNameView(MyInformationShowActivity activity) {
        return activity.nameView;
    }

    public static TextView getGenderView(MyInformationShowActivity activity) {
        return activity.genderView;
    }

    public static TextView getBirthdayView(MyInformationShowActivity activity) {
        return activity.birthdayView;
    }

    public static TextView getIdView(MyInformationShowActivity activity) {
        return activity.idView;
    }

    public static TextView getAddressView(MyInformationShowActivity activity) {
        return activity.addressView;
    }

    public static TextView getHeightView(MyInformationShowActivity activity) {
        return activity.heightView;
    }

    public static TextView getWeightView(MyInformationShowActivity activity) {
        return activity.weightView;
    }

    public static TextView getBloodView(MyInformationShowActivity activity) {
        return activity.bloodView;
    }

    public static ImageView getHeadImage(MyInformationShowActivity activity) {
        return activity.headImage;
    }

    public static FadeInImageListener3 getDataHelper(MyInformationShowActivity activity) {
        return activity.dataHelper;
    }

    public static String getPendingName(MyInformationShowActivity activity) {
        return activity.pendingName;
    }

    public static String getBirthDate(MyInformationShowActivity activity) {
        return activity.birthDate;
    }

    public static String getIdCard(MyInformationShowActivity activity) {
        return activity.idCard;
    }

    public static EditText getInputEdit(MyInformationShowActivity activity) {
        return activity.inputEdit;
    }

    public static String getImagePath(MyInformationShowActivity activity) {
        return activity.imagePath;
    }

    public static String getClassName(MyInformationShowActivity activity) {
        return activity.className;
    }

    public static void setDataMap(MyInformationShowActivity activity, Map<String, Object> dataMap) {
        activity.dataMap = dataMap;
    }

    public static void setPendingName(MyInformationShowActivity activity, String pendingName) {
        activity.pendingName = pendingName;
    }

    public static void setBirthDate(MyInformationShowActivity activity, String birthDate) {
        activity.birthDate = birthDate;
    }

    public static void setIdCard(MyInformationShowActivity activity, String idCard) {
        activity.idCard = idCard;
    }

    public static void setImagePath(MyInformationShowActivity activity, String imagePath) {
        activity.imagePath = imagePath;
    }

    public static void setEditType(MyInformationShowActivity activity, int editType) {
        activity.editType = editType;
    }

    public static void uploadInfoTask(MyInformationShowActivity activity) {
        activity.uploadInfo();
    }

    public static void loadUserInfoTask(MyInformationShowActivity activity) {
        activity.loadUserInfo();
    }

    public static void uploadHeadImageTask(MyInformationShowActivity activity) {
        activity.uploadHeadImage();
    }

    public static void performMenuAction(MyInformationShowActivity activity, int option) {
        activity.onMenuAction(option);
    }

    /**
     * Checks and requests the camera permission on target, which need not be this activity.
     */
    public static void requestCameraPermission(MyInformationShowActivity activity, Activity target) {
        activity.requestCameraPermission(target);
    }
}
