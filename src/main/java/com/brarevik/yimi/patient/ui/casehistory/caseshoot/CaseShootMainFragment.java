/*
 * Shows a case record form with a name, visit date, two-level category, remarks, an authorization
 * checkbox and a photo grid, and saves it or shows it. When the fragment has arguments it starts
 * in view mode: FindInfoThread loads the case by id, and loadCaseDetail fills the form once it is
 * reached through fillCaseDetail. Without arguments it starts in edit mode. Photos come from the
 * camera or the gallery, pass through the Crop library, and land in the shared
 * CaseShootImages.imageItems list that the grid adapter, form check and upload steps all read.
 * Saving either submits straight away or first checks and uploads the images, and helper threads
 * and listeners reach the private state through the static accessors at the end.
 */
package com.brarevik.yimi.patient.ui.casehistory.caseshoot;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.ChooseListFragment;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.ImageItem;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStackManager;
import unnamed.OnItemClickCallback;
import unnamed.CaseShootHandler;
import unnamed.EmptyClickListener;
import unnamed.ImageUploadThread;
import unnamed.SecondaryCaseTypeThread;
import unnamed.BackClickListener;
import unnamed.CaseShareClickListener;
import unnamed.AuthCreateThread;
import unnamed.PhotoOptionCameraListener;
import unnamed.DismissAfterActionListener;
import unnamed.DismissListener;
import unnamed.LoadingTask;
import unnamed.SaveInfoThread;
import unnamed.FindInfoThread;
import unnamed.CheckedChangeListener;
import unnamed.GridItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.TextChangeWatcher;
import unnamed.CaseTypeLoadThread;
import unnamed.NoOpClickListener;
import unnamed.CaseTypeRequestType;
import unnamed.CaseShootImages;
import unnamed.AsyncImageLoader;
import unnamed.CaseShootAdapter;
import unnamed.ImageGlobals;
import unnamed.ConfirmDialog;
import unnamed.DateUtil;
import unnamed.FileSizeUtils;
import unnamed.ApiClient;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.TaskExecutor;
import unnamed.LoadingDialogHelper;
import unnamed.AppUtil;
import unnamed.ToolbarUtils;
import unnamed.EditTextDatePicker;

/**
 * Serves as the click listener for the category field and the save button, and as
 * ChooseListFragment's item callback, whose meaning depends on caseTypeMode.
 */
public class CaseShootMainFragment extends Fragment implements View.OnClickListener, OnItemClickCallback {
  /**
   * Built in initGrid; every change to CaseShootImages.imageItems is followed by
   * notifyDataSetChanged so the grid matches the shared list.
   */
  public CaseShootAdapter imageAdapter;// 图像适配器
  private ImageItem currentImageItem;
  private GridView imageGrid; // 缩略图展示区
  public List<Map<String, Object>> imageItems; // 图像项链表

  private CaseShootActivity caseActivity;
  private EditText caseNameEdit; // 病例名称
  private EditText caseDateEdit; // 就诊时间
  private EditText caseTypeEdit; // 病例分类
  private EditText remarksEdit; // 备注信息
  private CaseTypeRequestType caseTypeMode; // 分类请求类型
  private CheckBox authCheckBox;
  public Map<String, Object> caseDetailMap;
  /**
   * Filled from the "caseInfo" JSON in loadCaseDetail; submitCase reads only its infoID, so a new
   * case, which never fills it, sends an empty infoID.
   */
  private Map<String,Object> caseInfoMap = new HashMap();

  private ChooseListFragment chooseListFragment; // 选择列表
  private Button submitButton; // 提交按钮
  private List<Map<String, Object>> caseTypeItems; // 分类项目链表
  private Map<String, Object> currentImageInfo;
  /**
   * Dictionary entries with dictID and dictName keys, set by a list pick or by a loaded case;
   * while null, submitCase sends an empty category id.
   */
  private Map<String, Object> primaryCaseType; // 主分类
  private Map<String, Object> secondaryCaseType; // 副分类
  /**
   * Cleared at the start of every save; submitCase joins the url values of its entries into
   * _img_list_load.
   */
  private List<Map<String, Object>> uploadedUrls; // 已上传的url
  /**
   * Joins the primary and secondary names in the category field, and isFormValid needs a '-'
   * there, so the two must stay the same character.
   */
  private final String separator = "-";

  private List<Map<String, Object>> imageInfos; // 图像信息列表
  private List<String> imageUrlList; // 图像url列表
  private String[] imageUrls;

  private boolean isSaving = false;
  private boolean isUploading = false;
  /**
   * Set when a category load starts so repeated taps are ignored until setHasPendingSelection
   * clears it.
   */
  private boolean hasPendingSelection;
  /**
   * Only cleared, on the first onActivityResult.
   */
  boolean firstResume = true;// 是否首次回调

  /**
   * Given to the grid adapter and exposed through getHandler so background work can post results
   * back to this fragment.
   */
  private Handler fragmentHandler = new CaseShootHandler(this);

  private LoadingDialogHelper submitDialog; // 正在保存对话框
  public LoadingDialogHelper cancelDialog;
  private LoadingDialogHelper saveDialog; // 正在上传图片
  private LoadingDialogHelper loadingDialog; // 加载

  /**
   * External cache directory; cropped photos are written here under timestamp names.
   */
  private String cacheDirPath;// 保存照片的文件路径
  private File tempPhotoFile;// 调用相机或相册返回的照片，改变文件夹后的照片
  private Uri tempPhotoUri;// 调用相机或相册返回的照片的Uri，改变文件夹后的照片的Uri
  /**
   * photoSubDir and photoFileName are kept in fields because onActivityResult rebuilds the camera
   * output path from them after the camera returns.
   */
  private String photoSubDir;// 相片子目录
  private String photoFileName;

  private TaskExecutor networkRequest;
  private AsyncImageLoader imageLoader; // 异步加载图像
  private final int requestCaseType = 10003;
  private final int requestSaveInfo = 10004;
  private final int requestUploadImage = 10005;
  private final int requestUploadImages = 10006;
  private final int requestSecondaryCaseType = 10007;
  private final int requestCaseInfo = 10010;
  private final int requestLoadImage = 10012;

  /**
   * requestPickImage and requestTakePhoto are matched in onActivityResult, while the crop result
   * is matched by the literal 6709 and not by requestCrop.
   */
  private final int requestPickImage = 10008;// 请求代码选择图片
  private final int requestCrop = 10009;
  private final int requestTakePhoto = 10011;// 请求拍照
  /**
   * Passed to requestPermissions as the request code.
   */
  private final int requestPermission = 1234;// 调用权限验证
  /**
   * Increased by the number of images a loaded case brings in; removeImageAt does not lower it.
   */
  private int imageCount = 0;// 当前图片数量
  /**
   * VIEW shows a loaded case read-only, and EDIT allows changes; onCreate chooses the mode from
   * whether arguments exist.
   */
  public OperateType operateType = OperateType.EDIT;
  private String caseId = "";
  private PopupWindow popupWindow = null;// 弹出框
  private Map<String, Object> caseInfo = new HashMap<String,Object>();
  private boolean savingFlag;
  private int selectedCount = 0;
  private Bundle arguments;
  private TextWatcher formWatcher = new TextChangeWatcher(this);

  /**
   * requestWindowFeature must run before setContentView, and setFeatureInt after it, for the
   * custom title layout to take effect.
   */
  public static void setupActivity(Activity activity, int layoutResId) {
    activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    activity.setContentView(layoutResId);
    activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.activity_title);
  }

  /**
   * 设置标题栏
   *
   * @param activity
   */
  public void setupTitleBar(Activity activity, String title, String left, String right) {
    // left and right pick the button modes: an empty string hides the button, "back" or
    // "caseshare" shows it with its image, and any other value leaves its visibility as it was.
    // Listeners are attached in every case, hidden buttons included.
    TextView titleTextView = (TextView) activity.findViewById(R.id.titlecontent);
    titleTextView.setText(title);// "标题"
    ImageButton btnLeft = (ImageButton) activity.findViewById(R.id.titlebar_back);
    ImageButton btnRight = (ImageButton) activity.findViewById(R.id.titlebar_menu);
    if (left.equals("")) {
      // 不显示左侧按钮
      btnLeft.setVisibility(View.GONE);
    } else if (left.equals("back")) {
      btnLeft.setVisibility(View.VISIBLE);
      btnLeft.setImageResource(R.drawable.back);
    }
    if (right.equals("")) {
      btnRight.setVisibility(View.GONE);
    } else if (right.equals("caseshare")) {
      // 设置右侧显示，并且显示样式
      btnRight.setVisibility(View.VISIBLE);
      btnRight.setBackgroundResource(R.drawable.case_share);
    }
    btnLeft.setOnClickListener(new BackClickListener(this,  left, activity));
    btnRight.setOnClickListener(new CaseShareClickListener(this, right));
  }


  /**
   * 加载病例信息线程
   */
  private void loadCase(String id) {
    // Kept in loadingDialog so that onDestroy can dismiss it and getLoadingDialogOne can hand it
    // out.
    loadingDialog = new LoadingDialogHelper(getActivity(), getString(R.string.loading), true);
    loadingDialog.show();
    new FindInfoThread(this, id).start();
  }

  /**
   * Runs before the view exists, so it only prepares data, the title bar on the host activity and
   * the temporary photo file; super.onCreate is called last.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    chooseListFragment = new ChooseListFragment();
    chooseListFragment.setOnItemClickCallback(this);
    // 实例化对象
    imageItems = new ArrayList<Map<String, Object>>();
    caseDetailMap = new HashMap<String,Object>();
    uploadedUrls = new ArrayList<Map<String, Object>>();

    imageInfos = new ArrayList<Map<String, Object>>();
    imageUrlList = new ArrayList<String>();

    arguments = getArguments();
    // Arguments mean an existing case is opened by its "id": view mode, and only this path creates
    // imageLoader, so onDestroy's loader cleanup happens only for viewed cases.
    if (arguments != null) {
      // 标题栏
      setupTitleBar(getActivity(), getString(R.string.casebook), "back", "caseshare");
      operateType = OperateType.VIEW;
      imageLoader = new AsyncImageLoader(getActivity());
      loadCase(arguments.getString("id"));
    } else {
      // 标题栏
      setupTitleBar(getActivity(), getString(R.string.casebook), "back", "");
      operateType = OperateType.EDIT;
    }
    cacheDirPath = getActivity().getExternalCacheDir().toString();

    // Starting target for a crop; onActivityResult gives tempPhotoUri a new timestamped file
    // before every crop, so successive photos do not overwrite each other.
    tempPhotoFile = new File(cacheDirPath, System.currentTimeMillis() + ".jpg");
    // 得到它的绝对路径，然后转成Uri对象，
    tempPhotoUri = Uri.fromFile(tempPhotoFile);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Its Application is used as the context when a gallery crop starts.
    caseActivity=(CaseShootActivity) getActivity();
  }

  /**
   * Reads caseInfo, whose "caseInfo", "caseType", "caseType2" and "_img_list_load" values are JSON
   * strings. The date is formatted by DateUtil, and on a ParseException the raw value is shown
   * instead. The category shows as the primary name, the separator and the secondary name.
   */
  private void loadCaseDetail() {
    caseInfoMap = JsonUtil.jsonToMap(caseInfo.get("caseInfo").toString());
    caseNameEdit.setText(caseInfoMap.get("caseName").toString());
    try {
      caseDateEdit.setText(DateUtil.formatDate(caseInfoMap.get("medicalHistoryDate").toString()));
    } catch (ParseException e) {
      caseDateEdit.setText(caseInfoMap.get("medicalHistoryDate").toString());
      e.printStackTrace();
    }
    primaryCaseType = JsonUtil.jsonToMap(caseInfo.get("caseType").toString());
    secondaryCaseType = JsonUtil.jsonToMap(caseInfo.get("caseType2").toString());
    caseTypeEdit.setText(primaryCaseType.get("dictName").toString() + separator + secondaryCaseType.get("dictName").toString());
    // A caseAuth of 0 or 1 sets the checkbox, and any other number leaves it as it was.
    switch (Integer.valueOf(caseInfoMap.get("caseAuth").toString())) {
    case 0:
      authCheckBox.setChecked(false);
      break;
    case 1:
      authCheckBox.setChecked(true);
      break;
    default:
      break;
    }
    // The three image lists are cleared together so their positions match one to one for each
    // loaded URL.
    imageInfos.clear();
    imageUrlList.clear();
    CaseShootImages.imageItems.clear();
    try {
      imageUrls = JsonUtil.jsonToStringArray(caseInfo.get("_img_list_load").toString());
      for (String imgUrl : imageUrls) {
        // Stored paths are relative: a value "/a.jpg" becomes ApiClient.baseUrl followed by
        // "/a.jpg".
        imgUrl = ApiClient.baseUrl + imgUrl;
        currentImageInfo = new HashMap<String, Object>();
        currentImageInfo.put("originalName", "");
        currentImageInfo.put("name", "");
        currentImageInfo.put("url", "" + imgUrl);
        currentImageInfo.put("size", "");
        currentImageInfo.put("type", "");
        currentImageInfo.put("state", "");
        imageInfos.add(currentImageInfo);
        // 初始化每个图片url、网络Bitmap
        imageUrlList.add(imgUrl.toString());
        // Loaded items get only a URL and no local path.
        currentImageItem = new ImageItem();
        currentImageItem.setUrl(imgUrl.toString());
        CaseShootImages.imageItems.add(currentImageItem);
      }
      // The list was cleared above, so this adds exactly the number of loaded URLs.
      imageCount += CaseShootImages.imageItems.size();
      isSaving = false;
      imageAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }

    remarksEdit.setText(caseInfoMap.get("remarks").toString());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflates the form, sets it for the current mode and builds the grid; onCreate must already
    // have set operateType.
    View view = inflater.inflate(R.layout.activity_caseshoot_record_list, container,
        false);
    // 依次实例化所有文件框
    caseNameEdit = (EditText) view.findViewById(R.id.edt_caseshoot_casename);
    caseDateEdit = (EditText) view.findViewById(R.id.edt_caseshoot_date);
    // The date and category fields are not focusable, so a tap opens the date picker or the
    // category list and not the keyboard.
    caseDateEdit.setFocusable(false);
    new EditTextDatePicker(getActivity(), caseDateEdit);
    caseTypeEdit = (EditText) view.findViewById(R.id.edt_caseshoot_casetype);
    caseTypeEdit.setFocusable(false);
    caseTypeEdit.setOnClickListener(this);
    remarksEdit = (EditText) view.findViewById(R.id.edt_caseshoot_remarks);
    submitButton = (Button) view.findViewById(R.id.btn_caseshoot_save);
    authCheckBox = (CheckBox) view.findViewById(R.id.cbox_caseshoot_auth);
    // 更新状态
    if (operateType.equals(OperateType.EDIT)) {
      submitButton.setText(getString(R.string.save));
    } else if (operateType.equals(OperateType.VIEW)) {
      // View mode disables every input and relabels the button, and a later tap on it switches to
      // edit in onClick.
      caseNameEdit.setEnabled(false);
      caseDateEdit.setEnabled(false);
      caseTypeEdit.setEnabled(false);
      remarksEdit.setEnabled(false);
      authCheckBox.setEnabled(false);
      submitButton.setText(getString(R.string.edit));
    }
    submitButton.setOnClickListener(this);
    // 监听输入栏内容改变
    caseNameEdit.addTextChangedListener(formWatcher);
    caseDateEdit.addTextChangedListener(formWatcher);
    caseTypeEdit.addTextChangedListener(formWatcher);
    remarksEdit.addTextChangedListener(formWatcher);
    // Starts disabled in both modes; the crop result enables it only when isFormValid passes.
    submitButton.setEnabled(false);
    savingFlag = false;
    authCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    initGrid(view);
    return view;
  }

  @Override
  public void onDestroy() {
    // 关闭线程
    if (networkRequest != null) {
      networkRequest.pause();
      networkRequest.shutdown();
    }
    // 关闭图片load
    if (imageLoader != null) {
      imageLoader.shutdown();
    }
    if (submitDialog != null) {
      submitDialog.dismiss();
    }
    // 关闭加载对话框
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    // 关闭上传对话框
    if (saveDialog != null) {
      saveDialog.dismiss();
    }
    if (cancelDialog != null) {
      cancelDialog.dismiss();
    }
    // The image list is static, so it is cleared here so that the next fragment does not start
    // with these photos.
    CaseShootImages.imageItems.clear();
    // 清理图片缓存目录
    if (imageLoader != null) {
      AppUtil.deleteRecursively(imageLoader.cacheDir, false);
    }
    super.onDestroy();
  }

  /**
   * 提交信息
   */
  private void submitCase() {
    // Builds the save request from the current fields and hands it to SaveInfoThread, with no
    // validation of its own.
    submitDialog = new LoadingDialogHelper(getActivity(), getString(R.string.casebook_save), true);
    submitDialog.show();
    // 初始化
    String caseName = caseNameEdit.getText().toString();
    String caseDate = caseDateEdit.getText().toString(); // 就诊时间
    // A value of 10 characters or fewer, such as a year-month-day date, gets " 00:00:00" appended;
    // a longer value is sent as it is.
    caseDate += caseDate.length() <= 10 ? " 00:00:00" : ""; // 补全
    String caseType1 = primaryCaseType == null ? "" : primaryCaseType.get("dictID").toString();// 病例类型主项
    String caseType2 = secondaryCaseType == null ? "" : secondaryCaseType.get("dictID").toString();// 病例类型子项
    String remarks = remarksEdit.getText().toString(); // 备注
    String imgList = "";
    String caseAuth = authCheckBox.isChecked() ? "1" : "0";
    for (Map<String, Object> imgUrl : uploadedUrls) {
      // Each non-null url is followed by a comma, so urls a and b give "a,b," and null urls add
      // nothing.
      imgList += imgUrl.get("url") == null ? "" : imgUrl.get("url") + ",";
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("caseInfo.infoID", caseInfoMap.get("infoID") == null ? "" : caseInfoMap.get("infoID").toString());
    params.put("caseInfo.caseName", caseName);
    params.put("caseInfo.medicalHistoryDate", caseDate);
    params.put("caseInfo.caseType", caseType1);
    params.put("caseInfo.caseType2", caseType2);
    params.put("caseInfo.remarks", remarks);
    params.put("caseInfo.caseAuth", caseAuth);
    params.put("_img_list_load", imgList);
    new SaveInfoThread(CaseShootMainFragment.this, params).start();
  }

  /**
   * 初始化缩略图展示区
   */
  public void initGrid(View view) {
    // Clears the shared list before the adapter is built, so a new view never shows photos left
    // from an earlier one.
    CaseShootImages.imageItems.clear();
    imageGrid = (GridView) view.findViewById(R.id.gv_caseshoot_image_list);
    imageAdapter = new CaseShootAdapter(getActivity(), this, fragmentHandler, imageGrid);
    imageGrid.setAdapter(imageAdapter);
    imageGrid.setOnItemClickListener(new GridItemClickListener(this));
    imageGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
  }

  /**
   * 验证表单信息是否合法
   */
  private boolean isFormValid() throws Exception {
    // Needs all four: a date that is not empty and not after today, a name, a category containing
    // '-', and at least one image. A date is accepted when DateUtil.compareDate(currentDate,
    // caseDate) is zero or positive.
    String caseDate = caseDateEdit.getText().toString(); // 就诊时间
    String currentDate = DateUtil.getCurrentDate();
    boolean hasDate = false;
    if(caseDate.isEmpty()) {
      // 判断日期
      hasDate = false;
    }else {
      if(DateUtil.compareDate(currentDate,caseDate)>0) {
        // early
        hasDate = true;
      }else if(DateUtil.compareDate(currentDate,caseDate)==0){
        hasDate = true;
      }else {
        // late
        hasDate = false;
      }
    }
    String caseName = caseNameEdit.getText().toString();
    String caseType = caseTypeEdit.getText().toString();
    // 判断缩略图列表是否有图片
    int count = CaseShootImages.imageItems.size();
    boolean hasImg = (count==0)?false:true;
    // 断定各自条件是否合法
    boolean hasCaseName2 = !caseName.isEmpty();
    // After only a primary pick the field is empty, and it only gets its '-' from the secondary
    // pick, so a half-chosen category fails here.
    boolean hasCaseType = (!caseType.isEmpty()) && (caseType.indexOf('-') != -1);// 判断分类信息是否完整
    boolean hasImg2 = hasImg;
    boolean isValid = hasDate && hasCaseName2 && hasCaseType && hasImg2;
    return isValid;
  }

  /**
   * 减少图片
   *
   * @param x 位置
   */
  public void removeImageAt(int x) {
    // x indexes the shared list; an index outside it makes List.remove throw
    // IndexOutOfBoundsException.
    CaseShootImages.imageItems.remove(x);
    imageAdapter.notifyDataSetChanged();
    Logger.log("", "selectedBitmap.size(" + CaseShootImages.imageItems.size() + "/" + ImageGlobals.maxImages + ")");
  }

  /*
   * 监听组件点击事件
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.edt_caseshoot_casetype:
      Logger.log("", "click edt_caseshoot_casetype");
      // Ignores taps while a category load is still pending, so only one load runs at a time.
      if(hasPendingSelection) {
        break;
      }
      hasPendingSelection = true;
      // Clearing the field makes the form invalid until a full new category is picked.
      caseTypeEdit.setText("");
      new CaseTypeLoadThread(this).start();
      break;
    case R.id.btn_caseshoot_save:
      // In view mode the button only turns on editing; the grid is refreshed so it redraws for the
      // new mode.
      if (operateType.equals(OperateType.VIEW)) {
        operateType = OperateType.EDIT;
        submitButton.setText(getString(R.string.save));
        caseNameEdit.setEnabled(true);
        caseDateEdit.setEnabled(true);
        caseTypeEdit.setEnabled(true);
        remarksEdit.setEnabled(true);
        authCheckBox.setEnabled(true);
        imageAdapter.notifyDataSetChanged();
      } else {
        Logger.log("", "click btn_caseshoot_save");

        // The upload state is reset before every save so URLs from an earlier attempt are not sent
        // again.
        isUploading = false;
        uploadedUrls.clear();
        // 没有图片
        if (CaseShootImages.imageItems.size() == 0) {
          submitCase();
        } else {
          // 有图片，检查后上传图片
          checkImagesAndUpload();
        }
      }
      break;
    default:
      break;
    }
  }

  /**
   * 检查图片并上传
   */
  private void checkImagesAndUpload() {
    // The first image with no local path, or one that is too large, shows a dialog and cancels the
    // whole save; the upload dialog and thread start only after every image passes.
    for (ImageItem image : CaseShootImages.imageItems) {
      String imagePath = image.getImagePath();
      if (imagePath == null || imagePath.isEmpty()) {
        // 图片不存在
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.reminder), getString(R.string.image_invalid), false, true, new NoOpClickListener(this));
        confirmDialog.show();
        return;
      } else {
        // 判断是否满足大小
        if (FileSizeUtils.getFileSize(imagePath, 3) > 10) {
          ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.reminder), getString(R.string.case_too_big), false, true, new EmptyClickListener(this));
          confirmDialog.show();
          return;
        }
      }
    }
    saveDialog = new LoadingDialogHelper(getActivity(), getString(R.string.image_uploading), true);
    saveDialog.show();
    // 通过磁盘图片上传
    new ImageUploadThread(this).start();
  }

  /**
   * 列表选项点击事件
   */
  @Override
  public void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
    // caseTypeMode tells which level the chooser list shows; each branch first pops the chooser
    // with onBackPressed and restores the title bar.
    switch (caseTypeMode) {
    case GET_CASETYPE:
      getActivity().onBackPressed();
      // The list position is passed on so the secondary load knows which primary entry was chosen.
      new SecondaryCaseTypeThread(this, position).start();
      ToolbarUtils.setupTitleBar(getActivity(), getString(R.string.casebook), "back", "");
      primaryCaseType = caseTypeItems.get(position);
      // The field stays empty after the primary pick and is filled only when the secondary pick
      // appends both names.
      caseTypeEdit.setText("");
      break;
    case GET_CASETYPE_SECONDARY:
      getActivity().onBackPressed();
      ToolbarUtils.setupTitleBar(getActivity(), getString(R.string.casebook), "back", "");
      secondaryCaseType = caseTypeItems.get(position);
      // append writes into the field emptied by the primary pick, giving primary name, separator,
      // secondary name.
      caseTypeEdit.append(primaryCaseType.get("dictName").toString() + separator
          + secondaryCaseType.get("dictName").toString());
      break;
    default:
      break;
    }
  }

  /**
   * Reached through fetchCaseTypes.
   */
  private void startFetchCaseTypes() {
    new AuthCreateThread(this).start();
  }

  /**
   * Opens a full-width chooser for camera, gallery or cancel, placed at the bottom of the screen.
   */
  private void showImageSourceDialog() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View layout = inflater.inflate(R.layout.photo_choose_dialog, null);
    Button camera = (Button) layout.findViewById(R.id.camera);
    Button gallery = (Button) layout.findViewById(R.id.gallery);
    Button cancel = (Button) layout.findViewById(R.id.cancel);
    // 对话框
    final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
    dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // 相机
    camera.setOnClickListener(new DismissAfterActionListener(this, dialog));
    // 相册
    gallery.setOnClickListener(new PhotoOptionCameraListener(this, dialog));
    // 取消
    cancel.setOnClickListener(new DismissListener(this, dialog));
    // 获取window
    Window dialogWindow = dialog.getWindow();
    // 设置显示动画
    dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
    WindowManager.LayoutParams wl = dialogWindow.getAttributes();
    wl.x = 0;
    // A y equal to the screen height pushes the dialog to the bottom edge.
    wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // 设置显示位置
    dialog.onWindowAttributesChanged(wl);
    // 设置点击外围解散
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  private void uploadImages() {
    // Runs LoadingTask with no parameters; reached through uploadImagesStatic.
    new LoadingTask(this).execute(new Void[0]);
  }

  /**
   * 请求相机权限
   */
  @TargetApi(Build.VERSION_CODES.M)
  private void requestCameraPermission(Activity activity) {
    // Android 6.0需要动态获取摄像头权限
    int cameraPermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
    List<String> requestPermisstions = new ArrayList<>();
    // 摄像头权限没被允许－＞加入
    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
      requestPermisstions.add(Manifest.permission.CAMERA);
    }
    // 至少有一个权限被拒－－》请求权限
    if (!requestPermisstions.isEmpty()) {
      activity.requestPermissions(requestPermisstions.toArray(new String[requestPermisstions.size()]), requestPermission);
    }
    if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
    }
  }

  /**
   * 调用照相机（手机没装SD卡无法使用）
   */
  private void takePhoto() {
    // Needs mounted external storage, and writes the photo to the external cache under photoSubDir
    // with a timestamp name.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

      try {
        photoSubDir = "yimi/patient";
        File file = new File(getActivity().getExternalCacheDir() + "/" + photoSubDir);
        if (!file.exists()) {
          file.mkdirs();// 创建文件夹（能创建多个）
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFileName = System.currentTimeMillis() + ".jpg";// 照片命名
        Uri imageUri = Uri.fromFile(new File(file, photoFileName));
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera app write the full photo to this file, and
        // onActivityResult then reads the file from the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, requestTakePhoto);
      } catch (ActivityNotFoundException e) {
        // ActivityNotFoundException is thrown by startActivityForResult when no app handles the
        // capture intent.
        AppUtil.showToast(getActivity(), "没有找到储存目录");
      }
    } else {
      AppUtil.showToast(getActivity(), "没有储存卡");
    }
  }

  /**
   * Gallery and camera results start a crop into a new temporary file, and the crop result adds
   * the photo to the list.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 记录首次回调
    if (firstResume) {
      firstResume = false;
    }
    {
      if (resultCode == Activity.RESULT_OK && requestCode == requestPickImage) {
        // 修改目录
        tempPhotoUri = Uri.fromFile(new File(cacheDirPath, System.currentTimeMillis() + ".jpg"));
        // The gallery returns a content URI in data, which is cropped directly into the new cache
        // file.
        Crop.of(data.getData(),tempPhotoUri).start(caseActivity.getApplication(), this);
      } else if (resultCode == Activity.RESULT_OK && requestCode == requestTakePhoto) {
        // 修改目录
        tempPhotoUri = Uri.fromFile(new File(cacheDirPath, System.currentTimeMillis() + ".jpg"));
        // 选择
        File filePath= new File(getActivity().getExternalCacheDir() + "/" + photoSubDir + "/" + photoFileName);
        try {
           // The camera photo is put into MediaStore, and the string returned by insertImage is
           // parsed as the source URI for the crop.
           Uri bitmapUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath.getAbsolutePath(), null, null));
          // 调用裁剪
          Crop.of(bitmapUri,tempPhotoUri).start(ActivityStackManager.getInstance().peek(), this);
        } catch (FileNotFoundException e1) {
          e1.printStackTrace();
        }
      }
      // 裁剪
      if (resultCode == Activity.RESULT_OK && requestCode == 6709) {
        // A crop of a new photo returns the temporary file it was started with and adds an item;
        // an in-place crop of a listed photo returns that photo's file, so the adapter is only
        // refreshed below.
        if (Crop.getOutput(data).equals(tempPhotoUri)) {
          ImageItem imageItem = new ImageItem();
          String photoPath = tempPhotoUri.getPath();
          imageItem.setImagePath(photoPath);
          CaseShootImages.imageItems.add(imageItem);
          tempPhotoUri = null; // an in-place crop of this photo later returns the same file
          // 监测提交是否可用
          try {
            // Adding a photo can be the last missing condition, so the submit button is checked
            // again here.
            if (isFormValid()) {
              submitButton.setEnabled(true);
            } else {
              submitButton.setEnabled(false);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // Runs for every crop result, so an in-place crop of a listed photo is also shown.
        imageAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 操作类型
   */
  public static enum OperateType {
    /**
     * EDIT allows changes to the form; VIEW shows a loaded case read-only.
     */
    EDIT, VIEW;
  }

  /**
   * These static methods give the handler, threads and listeners access to this fragment's private
   * fields and methods.
   */
  public static Handler getHandler(CaseShootMainFragment f) {
    return f.fragmentHandler;
  }

  public static boolean isSavingFlag(CaseShootMainFragment f) {
    return f.savingFlag;
  }

  public static void setSavingFlag(CaseShootMainFragment f, boolean savingFlag) {
    f.savingFlag = savingFlag;
  }

  public static void setIsSaving(CaseShootMainFragment f, boolean isSaving) {
    f.isSaving = isSaving;
  }

  public static void setHasPendingSelection(CaseShootMainFragment f, boolean hasPendingSelection) {
    f.hasPendingSelection = hasPendingSelection;
  }

  public static void setCaseTypeMode(CaseShootMainFragment f, CaseTypeRequestType caseTypeMode) {
    f.caseTypeMode = caseTypeMode;
  }

  public static List<Map<String, Object>> getCaseTypeItems(CaseShootMainFragment f) {
    return f.caseTypeItems;
  }

  public static void setCaseTypeItems(CaseShootMainFragment f, List<Map<String, Object>> caseTypeItems) {
    f.caseTypeItems = caseTypeItems;
  }

  public static ChooseListFragment getChooseListFragment(CaseShootMainFragment f) {
    return f.chooseListFragment;
  }

  public static EditText getCaseNameEdit(CaseShootMainFragment f) {
    return f.caseNameEdit;
  }

  public static Button getSubmitButton(CaseShootMainFragment f) {
    return f.submitButton;
  }

  public static LoadingDialogHelper getSubmitDialog(CaseShootMainFragment f) {
    return f.submitDialog;
  }

  /**
   * Returns the case-loading dialog made in loadCase.
   */
  public static LoadingDialogHelper getLoadingDialogOne(CaseShootMainFragment f) {
    return f.loadingDialog;
  }

  public static LoadingDialogHelper getSaveDialog(CaseShootMainFragment f) {
    return f.saveDialog;
  }

  public static Map<String, Object> getCaseInfo(CaseShootMainFragment f) {
    return f.caseInfo;
  }

  public static void setCaseInfo(CaseShootMainFragment f, Map<String, Object> caseInfo) {
    f.caseInfo = caseInfo;
  }

  /**
   * Fills the form from caseInfo, so setCaseInfo must run first.
   */
  public static void fillCaseDetail(CaseShootMainFragment f) {
    f.loadCaseDetail();
  }

  public static boolean isUploading(CaseShootMainFragment f) {
    return f.isUploading;
  }

  public static void setUploadingFlag(CaseShootMainFragment f, boolean isUploading) {
    f.isUploading = isUploading;
  }

  public static Map<String, Object> getCurrentImageInfo(CaseShootMainFragment f) {
    return f.currentImageInfo;
  }

  public static void setCurrentImageInfo(CaseShootMainFragment f, Map<String, Object> currentImageInfo) {
    f.currentImageInfo = currentImageInfo;
  }

  public static List<Map<String, Object>> getUploadedUrls(CaseShootMainFragment f) {
    return f.uploadedUrls;
  }

  public static int getSelectedCount(CaseShootMainFragment f) {
    return f.selectedCount;
  }

  /**
   * Submits whatever uploadedUrls holds when called, so any image URLs must already be added.
   */
  public static void submitCaseStatic(CaseShootMainFragment f) {
    f.submitCase();
  }

  public static TaskExecutor getNetworkRequestStatic(CaseShootMainFragment f) {
    return f.networkRequest;
  }

  public static void setNetworkRequest(CaseShootMainFragment f, TaskExecutor networkRequest) {
    f.networkRequest = networkRequest;
  }

  public static boolean checkFormValid(CaseShootMainFragment f) throws Exception {
    return f.isFormValid();
  }

  /**
   * Opens the camera or gallery chooser.
   */
  public static void addPhoto(CaseShootMainFragment f) {
    f.showImageSourceDialog();
  }

  public static List<String> getImageUrls(CaseShootMainFragment f) {
    return f.imageUrlList;
  }

  public static Bundle getArgumentsBundle(CaseShootMainFragment f) {
    return f.arguments;
  }

  public static void fetchCaseTypes(CaseShootMainFragment f) {
    f.startFetchCaseTypes();
  }

  public static void setPrimaryCaseType(CaseShootMainFragment f, Map<String, Object> primaryCaseType) {
    f.primaryCaseType = primaryCaseType;
  }

  public static Map<String, Object> getPrimaryCaseType(CaseShootMainFragment f) {
    return f.primaryCaseType;
  }

  public static String getCaseId(CaseShootMainFragment f) {
    return f.caseId;
  }

  public static void setCaseId(CaseShootMainFragment f, String caseId) {
    f.caseId = caseId;
  }

  public static void uploadImagesStatic(CaseShootMainFragment f) {
    f.uploadImages();
  }

  /**
   * The result comes back to the activity under the requestPermission code.
   */
  public static void requestCameraPermission(CaseShootMainFragment f, Activity activity) {
    f.requestCameraPermission(activity);
  }

  public static void openCamera(CaseShootMainFragment f) {
    f.takePhoto();
  }

  /**
   * True only in edit mode, so a viewed case reports false until the button switches it.
   */
  public static boolean isEditing(CaseShootMainFragment f) {
    return f.operateType == OperateType.EDIT;
  }
}
