/*
 * Lets a registering user attach a certificate photo from the camera or the gallery, show it, and
 * start an upload. onCreate reads the "param" map from the extras and hands each control to a
 * listener class that is given this activity. Those classes reach private state and actions
 * through the static methods at the end, such as triggerPhotoDialog, triggerOpenCamera and
 * triggerUpload. A chosen or captured photo sets filePath, which hasFilePath checks. startUpload
 * shows a progress dialog and starts QueryResultThread with the CertificateHandler bound to this
 * activity nearby, and onDestroy dismisses both dialogs.
 */
package com.brarevik.yimi.patient.ui.mine.registerdoctor;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.BaseActivity;

import java.io.File;
import java.util.HashMap;

import unnamed.AgreementCheckListener2;
import unnamed.ToolbarUtils;
import unnamed.CallerInfo;
import unnamed.CertificateHandler;
import unnamed.CloseClickListener;
import unnamed.ConfirmDialogClickListener;
import unnamed.DialogDismissListener2;
import unnamed.ImageOptions;
import unnamed.LoadingDialogHelper;
import unnamed.OpenAgreementClickListener;
import unnamed.QueryResultThread;
import unnamed.SubmitCertificateListener;
import unnamed.TakePhotoDialogClickListener;
import unnamed.AppUtil;
import unnamed.UploadCertificateClickListener;

/**
 * 上传名片，提交认证时的展示界面
 * 
 */
public class Uploadcertificate extends BaseActivity {

	/**
	 * The calling class name as given by CallerInfo; helper classes read it through getUniqueId.
	 */
	private final String uniqueId = CallerInfo.getCallerClassName();

	private ImageView photoImage;
	private Button uploadButton;
	private Button chooseButton;
	private Button saveButton;
	private CheckBox agreeCheckBox;

	private HashMap<String, String> paramMap;

	/**
	 * Public and created outside this class; this class only dismisses it in onDestroy.
	 */
	public LoadingDialogHelper loadingDialog;
	private LoadingDialogHelper uploadDialog;

	/* 请求识别码 */
	private final int requestPhotoA = 10000;
	private final int requestPhotoB = 10001;

	/**
	 * onActivityResult treats a result with this code as a gallery pick.
	 */
	private final int requestGallery = 10008;
	private final int requestPhotoC = 10009;
	/**
	 * openCamera launches with this code, and onActivityResult rebuilds the photo path when it
	 * comes back.
	 */
	private final int requestCamera = 10011;

	/**
	 * hasFilePath stays false until a gallery or camera result sets this.
	 */
	private String filePath = "";
	private File tempFile;
	private Uri tempUri;
	private String cacheDir;
	private File imageFile;
	private String fileName;
	private String relativeDir;

	private Handler handler = new CertificateHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolbarUtils.setupTitleBarWithActions(this, R.layout.activity_upload_certificate, "注册", "back", "");
		// getExternalCacheDir returns null when external storage is unavailable, and toString then
		// throws NullPointerException.
		cacheDir = getExternalCacheDir().toString();
		tempFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
		tempUri = Uri.fromFile(tempFile);

		// Needs extras carrying a "param" map; without any extras getExtras returns null and this
		// line throws.
		paramMap = (HashMap<String, String>) getIntent().getExtras().getSerializable("param");

		photoImage = (ImageView) findViewById(R.id.iv_register_certificate_photo);
		// Each control's behaviour is in the listener class given this activity, so read that
		// class rather than relying on the control's name.
		photoImage.setOnClickListener(new SubmitCertificateListener(this));

		uploadButton = (Button) findViewById(R.id.btn_register_certificate_upload);
		uploadButton.setOnClickListener(new CloseClickListener(this));

		chooseButton = (Button) findViewById(R.id.btn_register_certificate_choose_photo);
		chooseButton.setOnClickListener(new UploadCertificateClickListener(this));

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_mine_setting_agreement);
		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener2(this));

		saveButton = (Button) findViewById(R.id.bt_mine_setting_obtainAgreement);
		saveButton.setOnClickListener(new OpenAgreementClickListener(this));

	}

	private boolean hasFilePath() {
		// Guards against both null and empty paths.
		return (filePath != null && !filePath.isEmpty());
	}

	private void startUpload() {
		// A new dialog is created on each upload; onDestroy dismisses only the latest one held in
		// this field.
		uploadDialog = new LoadingDialogHelper(this, getString(R.string.user_info_upload_in_progress), true);
		uploadDialog.show();

		new QueryResultThread(this).start();
	}

	@Override
	public void onDestroy() {
		// 消除对话框，防止资源泄露
		if (uploadDialog != null)
			uploadDialog.dismiss();

		if (loadingDialog != null)
			loadingDialog.dismiss();

		super.onDestroy();
	}

	private void showPhotoDialog() {

		// A null parent is passed because setContentView below supplies the layout parameters.
		View contentView = getLayoutInflater().inflate(R.layout.personpage_photo_dialog_box, null);
		Button goCameraBtn = (Button) contentView.findViewById(R.id.btn_take_photo);
		Button selectGalleryBtn = (Button) contentView.findViewById(R.id.btn_select_photo);
		Button afterCancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);

		// 构造一个指定style的Dialog
		final Dialog dialog = new Dialog(this, R.style.PhotoDialog);
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Camera, gallery and cancel each get a listener that receives this activity and the
		// dialog.
		goCameraBtn.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
		selectGalleryBtn.setOnClickListener(new TakePhotoDialogClickListener(this, dialog));
		afterCancelBtn.setOnClickListener(new DialogDismissListener2(this, dialog));

		// 取消 不再选择照片

		// 修改对话框的位置和属性
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.PhotoAnimStyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.x = 0;
		// A y offset equal to the display height pushes the window as far down as the system
		// allows, so the sheet sits at the bottom.
		lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the changed attributes to the dialog's window.
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true); // true when touch outside dismiss
		// 显示dialog
		dialog.show();
	}

	/*
	 * 打开系统相机拍照，结果在onActivityResult中处理。
	 */
	private void openCamera() {

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
			try {
				// relativeDir and fileName are kept in fields because onActivityResult rebuilds
				// the photo path from them.
				relativeDir = "yimi/patient";
				// 获取系统缓存记录
				File captureFileDir = new File(this.getExternalCacheDir() + "/" + relativeDir);
				if (!captureFileDir.exists())
					captureFileDir.mkdirs();

				// 指定调用相机拍照后照片的储存路径
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用系统相机
				fileName = System.currentTimeMillis() + ".jpg";
				// This local shadows the tempFile field; only the local is used for the capture
				// path.
				File tempFile = new File(captureFileDir, fileName);
				Uri uri = Uri.fromFile(tempFile);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 设定拍照后保存位置。
				startActivityForResult(intent, requestCamera);

			} catch (ActivityNotFoundException e) {
				AppUtil.showToast(this, "没有找到储存目录");
			}
		} else {
			AppUtil.showToast(this, "没有储存卡");
		}

	}

	/**
	 * 处理从相册选择照片和拍照的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == requestGallery) {// 从系统相册选择照片
			Uri atlasUri = data.getData(); // 得到照片的URL,得到相册链接
			// A URI with no authority is skipped completely, leaving filePath as it was.
			if (!TextUtils.isEmpty(atlasUri.getAuthority())) {// 判断Uri是否有authority
				Cursor cursor = getContentResolver().query(atlasUri, new String[] { MediaStore.Images.Media.DATA },
						null, null, null);
				if (null == cursor) {// 找不到匹配的相册结果
					return;
				}
				// A missing DATA column gives -1 and an empty cursor fails moveToFirst; either way
				// pickedPath is null and filePath stays unchanged.
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String pickedPath = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
				cursor.close();
				if (pickedPath == null) return;
				filePath = pickedPath;

				if (!TextUtils.isEmpty(filePath)) {
					// The image is shown from the content URI, while filePath holds the
					// file-system path.
					ImageLoader.getInstance().displayImage(atlasUri.toString(), photoImage, ImageOptions.photoOptions, ImageOptions.fadeInListener);
				}
			}

		} else if (resultCode == RESULT_OK && requestCode == requestCamera) {// 拍照获得结果

			// The path is rebuilt exactly as openCamera built it; for example fileName 123.jpg
			// gives <cache>/yimi/patient/123.jpg.
			imageFile = new File(this.getExternalCacheDir() + "/" + relativeDir + "/" + fileName);
			filePath = imageFile.getPath();
			// The image is shown only when the camera actually wrote the file.
			if (!TextUtils.isEmpty(filePath) && imageFile.exists()) {

				Uri tempuri = Uri.fromFile(imageFile);
				ImageLoader.getInstance().displayImage(tempuri.toString(), photoImage, ImageOptions.photoOptions, ImageOptions.fadeInListener);
			}
		}
	}

	/**
	 * Static accessors let the listener, handler and thread classes reach this activity's private
	 * fields and actions.
	 */
	public static Button getChooseButton(Uploadcertificate activity) {
		return activity.chooseButton;
	}

	public static String getFilePath(Uploadcertificate activity) {
		return activity.filePath;
	}

	public static Handler getHandler(Uploadcertificate activity) {
		return activity.handler;
	}

	public static HashMap<String, String> getParamMap(Uploadcertificate activity) {
		return activity.paramMap;
	}

	public static String getUniqueId(Uploadcertificate activity) {
		return activity.uniqueId;
	}

	public static LoadingDialogHelper getUploadDialog(Uploadcertificate activity) {
		return activity.uploadDialog;
	}

	/**
	 * Listener classes call this before uploading.
	 */
	public static boolean checkFilePath(Uploadcertificate activity) {
		return activity.hasFilePath();
	}

	public static void triggerOpenCamera(Uploadcertificate activity) {
		activity.openCamera();
	}

	public static void triggerPhotoDialog(Uploadcertificate activity) {
		activity.showPhotoDialog();
	}

	public static void triggerUpload(Uploadcertificate activity) {
		activity.startUpload();
	}
}
