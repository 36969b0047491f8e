/*
 * Edits the user's profile. onCreate requests the profile, and the screen lets the user change
 * name, birthday, ID card and sex, and pick a new avatar from the album, the camera or a crop.
 * Each picked image is decoded, scaled for the avatar view, kept in avatarBitmap and shown round
 * through Glide. Saving first uploads avatarBitmap as a compressed JPEG when one was chosen;
 * otherwise it sends the edited bean directly. userInfo is shared by the radio listener and
 * saveUserInfo, and both write into it, so it must be set before either runs.
 */
package com.brarevik.yimi.patient.v2.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.UserInfoBean;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.soundcloud.android.crop.Crop;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityStackManager;
import unnamed.RetrofitClient;
import unnamed.CircleCropTransformation;
import unnamed.LoadingDialog;
import unnamed.BitmapSampler;
import unnamed.ConfirmDialog;
import unnamed.BitmapDecoder;
import unnamed.Logger;
import unnamed.AppUtil;
import unnamed.UserInfoLoadObserver;
import unnamed.UserInfoSaveObserver;
import unnamed.DialogDismissListener1;
import unnamed.UserInfoDialogConfirmListener;
import unnamed.DialogDismissListener3;
import unnamed.CameraLaunchTask2;
import unnamed.UserInfoNoopClickListener;
import unnamed.UserInfoUploadObserver;
import unnamed.ToolbarUtils;

public class UserInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.etName)
    public EditText etName;
    @Bind(R.id.ivHead)
    public ImageView ivHead;
    @Bind(R.id.etBirthday)
    public EditText etBirthday;
    @Bind(R.id.etIdcard)
    public EditText etIdcard;
    @Bind(R.id.rgSex)
    RadioGroup rgSex;
    @Bind(R.id.rbFemale)
    public RadioButton rbFemale;
    @Bind(R.id.rbMale)
    public RadioButton rbMale;


    /**
     * Holds the profile being edited; it is assigned only through setUserInfo, so it stays null
     * until that runs, while onCheckedChanged and saveUserInfo both dereference it.
     */
    private UserInfoBean userInfo;
    /**
     * Path of the last image picked, photographed or cropped; each image branch of
     * onActivityResult overwrites it before decoding from it.
     */
    private String imagePath = "";
    /**
     * Output file for the crop screen; it is created in the album branch and carried across
     * recreation through onSaveInstanceState, so the crop result can still be read afterwards.
     */
    private Uri cropUri;

    private final int requestPickImage = 1;
    private final int requestCamera = 2;
    private final int requestCrop = 3;

    /**
     * Scaled avatar waiting for upload; null means no new avatar, and save then skips the upload.
     * A failed decode also stores null here, which drops any earlier choice.
     */
    private Bitmap avatarBitmap;

    /**
     * This and the four static methods below let listener and observer classes outside the
     * activity read and write its private state and call its private methods.
     */
    public static UserInfoBean getUserInfo(UserInfoActivity activity) {
        return activity.userInfo;
    }

    public static UserInfoBean setUserInfo(UserInfoActivity activity, UserInfoBean userInfo) {
        activity.userInfo = userInfo;
        return userInfo;
    }

    public static void askCameraPermission(UserInfoActivity activity, Activity target) {
        activity.requestCameraPermission(target);
    }

    public static void startAvatarLoad(UserInfoActivity activity) {
        activity.loadAvatarAsync();
    }

    public static void triggerSaveUserInfo(UserInfoActivity activity) {
        activity.saveUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cropUri is restored before anything else so that a crop result delivered to a recreated
        // activity finds the same output file.
        if (savedInstanceState != null) {
            cropUri = savedInstanceState.getParcelable("cropUri");
        }

        ToolbarUtils.setupTitleBarWithActions(this,
                R.layout.activity_user_info, "个人信息", "back", "");
        ButterKnife.bind(this);
        setupViews();

        loadUserInfo();
    }

    private void setupViews() {
        // The shared title bar's save text is hidden unless a screen turns it on, so this screen
        // shows it and labels it.
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存");
        rgSex.setOnCheckedChangeListener(this);
    }

    /**
     * Shows a loading dialog, requests the profile on an io thread, and hands the result on the
     * main thread to UserInfoLoadObserver together with this activity.
     */
    private void loadUserInfo() {
        LoadingDialog.showLoading("加载中");
        RetrofitClient.createApi()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoLoadObserver(this));
    }

    /**
     * Copies the trimmed name, birthday and ID card text into userInfo and sends the whole bean,
     * so " Li " is stored as "Li". Gender is already in the bean because onCheckedChanged writes
     * it on each change.
     */
    private void saveUserInfo() {
        userInfo.user_name = etName.getText().toString().trim();
        userInfo.born_date = etBirthday.getText().toString().trim();
        userInfo.id_card = etIdcard.getText().toString().trim();
        RetrofitClient.createApi()
                .editUserInfo(userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoSaveObserver(this));
    }


    @OnClick({R.id.tvSave, R.id.ivHead})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // The dialog is shown before both branches; uploadAvatar hides it itself whenever
                // it stops without sending a request.
                LoadingDialog.showLoading("加载中");
                if (avatarBitmap == null){
                    saveUserInfo();
                }else {
                    uploadAvatar();
                }
                break;
            case R.id.ivHead:
                showAvatarDialog();
                break;
        }
    }

    /**
     * Builds a full-width dialog docked at the bottom with album, camera and cancel buttons; each
     * button's listener is constructed with this activity and the dialog.
     */
    private void showAvatarDialog(){
        View view = getLayoutInflater().inflate(R.layout.popup_avatar, null);
        Button btAlbum = (Button) view.findViewById(R.id.btn_album);
        Button btCamera = (Button) view.findViewById(R.id.btn_camera);
        Button btDismiss = (Button) view.findViewById(R.id.btn_dismiss);

        final Dialog dialog = new Dialog(UserInfoActivity.this, R.style.MyDialogs);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btAlbum.setOnClickListener(new DialogDismissListener1(this,dialog));

        btCamera.setOnClickListener(new UserInfoDialogConfirmListener(this,dialog));

        btDismiss.setOnClickListener(new DialogDismissListener3(this,dialog));
        // 设置弹框窗口动画
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // 获取Dialog布局
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置Dialog的显示位置在底部
        params.x = 0;
        // A y offset equal to the full display height pushes the window as far down as it can go.
        params.y = UserInfoActivity.this.getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialog.onWindowAttributesChanged(params);
        // 使dialog点击边界可以关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Starts CameraLaunchTask2 with this activity; outside classes reach it through
     * startAvatarLoad.
     */
    private void loadAvatarAsync(){
        new CameraLaunchTask2(this).execute();
    }

    /**
     * Checks the camera permission on the given activity and asks for it with request code 123
     * when it is missing. The answer comes through that activity's onRequestPermissionsResult
     * callback. checkSelfPermission and requestPermissions on Activity need API 23.
     */
    private void requestCameraPermission(final Activity activity) {
        int hasCameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);

        List<String> permissions = new ArrayList<String>();
        // The list holds only the missing permissions, so nothing is requested when the camera is
        // already granted.
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 123);
        }

        if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each image branch ends the same way: decode imagePath, scale it against ivHead, store
        // the result in avatarBitmap and, when it is not null, show it round in ivHead.
        switch (requestCode) {
            case requestPickImage:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Logger.debug("UserInfoActivity---", " uri="+uri);
                    // A URI with an authority, such as a content URI, is resolved to a file path
                    // through the MediaStore DATA column. One without, such as a file URI, goes to
                    // the crop screen instead.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        //查询选择图片
                        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                        //返回 没找到选择图片
                        if (null == cursor) {
                            // Returning here leaves imagePath and avatarBitmap as they were before
                            // the pick.
                            return;
                        }
                        //光标移动至开头 获取图片路径
                        cursor.moveToFirst();
                        imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();

                        if (!TextUtils.isEmpty(imagePath)) {
                            Bitmap realImage = BitmapDecoder.decodeFile(imagePath);
                            Bitmap bitmap = BitmapDecoder.scale(realImage, BitmapSampler.decodeForView(ivHead, imagePath));
                            avatarBitmap = bitmap;
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Glide is fed the PNG bytes of the scaled bitmap. PNG is
                                // lossless, so the quality argument of 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] bytes = baos.toByteArray();

                                Glide.with(this)
                                        .load(bytes)
                                        .transform(new BitmapTransformation[]{new CircleCropTransformation(ActivityStackManager.getInstance().peek())})
                                        .placeholder(R.drawable.iv_default_head)
                                        .into(ivHead);
                            }
                        }

                    }else {
                        String dirPath = getExternalCacheDir().toString();
                        // Naming the file from the current time in milliseconds gives each crop a
                        // new output file instead of overwriting an earlier one.
                        cropUri = Uri.fromFile(new File(dirPath, System.currentTimeMillis()+".jpg"));
                        Crop.of(uri, cropUri).start(this);
                    }
                }
                break;
            case requestCamera:  //拍照
                if (resultCode == RESULT_OK) {
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    // The "data" extra is read as a Bitmap; it is written to the app directory
                    // first and then recycled, and the avatar is decoded again from that saved
                    // file.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File appDir = AppUtil.getAppDirectory(getApplicationContext(), "yimi/patient");
                    AppUtil.saveBitmap(null, appDir, fileName, bitmap);
                    // This path must name the file that saveBitmap just wrote, because decodeFile
                    // below reads it back.
                    imagePath = appDir+ File.separator + fileName;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                    Bitmap realImage = BitmapDecoder.decodeFile(imagePath);
                    Bitmap bitmap2 = BitmapDecoder.scale(realImage, BitmapSampler.decodeForView(ivHead, imagePath));
                    avatarBitmap = bitmap2;
                    if (bitmap2 != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes = baos.toByteArray();

                        Glide.with(this)
                                .load(bytes)
                                .transform(new BitmapTransformation[]{new CircleCropTransformation(ActivityStackManager.getInstance().peek())})
                                .placeholder(R.drawable.iv_default_head)
                                .into(ivHead);
                    }

                }

                break;
            // Reads the file at cropUri, which only the album branch sets before starting Crop; a
            // cancelled result, or a true "same" extra, leaves the avatar unchanged.
            case 6709:
                if ((resultCode == RESULT_OK) && !data.getBooleanExtra("same", false)) {
                        imagePath = cropUri.getPath();
                    Bitmap realImage = BitmapDecoder.decodeFile(imagePath);
                    Bitmap bitmap = BitmapDecoder.scale(realImage, BitmapSampler.decodeForView(ivHead, imagePath));
                    avatarBitmap = bitmap;
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes = baos.toByteArray();

                        Glide.with(this)
                                .load(bytes)
                                .transform(new BitmapTransformation[]{new CircleCropTransformation(ActivityStackManager.getInstance().peek())})
                                .placeholder(R.drawable.iv_default_head)
                                .into(ivHead);
                    }
                }


        }

    }

    /**
     * Writes the bitmap as a JPEG unless it is too large. It starts at quality 80; above 2 MiB
     * (2,097,152 bytes) it hides the loading dialog, shows a notice and writes nothing. Otherwise
     * quality drops by 10 while the size in whole KiB exceeds 10: 11,264 bytes counts as 11 and
     * goes on, 11,263 counts as 10 and stops. After at most eight steps quality reaches 0 and the
     * loop ends, even if the image is still larger.
     */
    public void compressBitmapToFile(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        if (baos.toByteArray().length > 1024 * 1024 * 2) {
            LoadingDialog.hideLoading();
            new ConfirmDialog(this, getString(R.string.image_too_large), getString(R.string.know), false, true, new UserInfoNoopClickListener(this)).show();
        } else {
            while (baos.toByteArray().length / 1024 > 10 && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }

            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                // A write error is only printed; if the file could not be opened, no file exists,
                // and uploadAvatar checks for that.
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses avatarBitmap into a new time-named .jpg and uploads it as the multipart part
     * "image". UserInfoUploadObserver receives the result on the main thread with this activity.
     * Nothing happens when avatarBitmap is null.
     */
    private void uploadAvatar() {
        if (avatarBitmap != null) {
            File appDir = AppUtil.getAppDirectory(getApplicationContext(), "yimi/patient/"+System.currentTimeMillis()+".jpg");
            // An old file at the same path is removed first, so the existence check after
            // compression only sees a file written just now.
            if (appDir.exists()) {
                appDir.delete();
            }
            compressBitmapToFile(avatarBitmap, appDir);
            // A missing file means the image was refused as too large or could not be opened for
            // writing; the loading dialog from onClick is hidden and nothing is sent.
            if (!appDir.exists()) {
                LoadingDialog.hideLoading();
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), appDir);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", appDir.getName(), requestBody);

            RetrofitClient.createApi()
                    .uploadImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoUploadObserver(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps cropUri across recreation; onCreate reads it back under the same key.
        outState.putParcelable("cropUri", cropUri);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps the checked button to userInfo.gender, female to 0 and male to 1; any other id leaves
     * it unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbFemale:
                userInfo.gender = 0;
                break;
            case R.id.rbMale:
                userInfo.gender = 1;
                break;
        }
    }
}
