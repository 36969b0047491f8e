/*
 * Applies results posted to the case-shooting fragment on the handler's thread, where views and
 * dialogs can be touched. Most messages carry a parsed JSON Map in obj. retCode 0 is treated as
 * failure and shows retMsg, retCode 1 applies data, and other values apply nothing. Case-type
 * replies push a choice list over the fragment, and save and load replies close their dialogs.
 * Upload replies collect image details until every image is accounted for, then submit the case.
 * State lives in the fragment and is reached through its static accessors and its imageAdapter
 * field.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseShootHandler extends Handler {
    final CaseShootMainFragment fragment;

    public CaseShootHandler(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For every case that reads it, msg.obj must be a Map holding a non-null retCode. A missing
     * retCode throws when equals is called on it.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both branches refresh the image grid. The saving flag only moves from false to true
            // here, so a second 1233 message just refreshes.
            case 1233:
                if (CaseShootMainFragment.isSavingFlag(fragment)) {
                    fragment.imageAdapter.notifyDataSetChanged();
                    return;
                } else {
                    CaseShootMainFragment.setSavingFlag(fragment, true);
                    fragment.imageAdapter.notifyDataSetChanged();
                    return;
                }
            // Pending selection is cleared and the mode set to GET_CASETYPE before the result is
            // checked. They therefore change even when the request failed.
            case 10003:
                CaseShootMainFragment.setHasPendingSelection(fragment, false);
                CaseShootMainFragment.setCaseTypeMode(fragment, CaseTypeRequestType.GET_CASETYPE);
                String caseTypeError = "";
                // A missing retMsg leaves the text empty, which selects the shared failure message
                // in the toast below.
                if (((Map) msg.obj).get("retMsg") != null) {
                    caseTypeError = ((Map) msg.obj).get("retMsg").toString();
                }
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), caseTypeError.isEmpty() ? PublicParams.getFailedMsg : caseTypeError);
                    ToolbarUtils.setupTitleBar(fragment.getActivity(), fragment.getString(R.string.case_photo), "back", "");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    CaseShootMainFragment.setCaseTypeItems(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    // A null or empty list leaves the switch without showing anything. A non-empty
                    // list becomes a list of dictName labels, with the current case name
                    // highlighted.
                    if (CaseShootMainFragment.getCaseTypeItems(fragment) != null && !CaseShootMainFragment.getCaseTypeItems(fragment).isEmpty()) {
                        List<String> items = new ArrayList();
                        for (int i = 0; i < CaseShootMainFragment.getCaseTypeItems(fragment).size(); i++) {
                            items.add(CaseShootMainFragment.getCaseTypeItems(fragment).get(i).get("dictName").toString());
                        }
                        CaseShootMainFragment.getChooseListFragment(fragment).highlightSelected(items, CaseShootMainFragment.getCaseNameEdit(fragment).getText().toString());
                        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        // The choice list is added to fl_container only the first time. Adding a
                        // fragment that is already added makes the transaction fail.
                        if (!CaseShootMainFragment.getChooseListFragment(fragment).isAdded()) {
                            transaction.add(R.id.fl_container, CaseShootMainFragment.getChooseListFragment(fragment));
                        }
                        // Hiding instead of removing keeps this fragment's state. The back-stack
                        // entry lets a back press undo the hide and show this fragment again.
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        ToolbarUtils.setupTitleBar(fragment.getActivity(), "病历类型", "back", "");
                        return;
                    }
                }
                return;
            // Follows the same flow as 10003 for the second level, with two differences. Failure
            // backs out of the current screen and restores the case photo title, and an empty list
            // only shows a toast.
            case 10004:
                CaseShootMainFragment.setCaseTypeMode(fragment, CaseTypeRequestType.GET_CASETYPE_SECONDARY);
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    fragment.getActivity().onBackPressed();
                    ToolbarUtils.setupTitleBar(fragment.getActivity(), fragment.getString(R.string.case_photo), "back", "");
                    AppUtil.showToast(fragment.getActivity(), "二级病历类型获取失败");
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    CaseShootMainFragment.setCaseTypeItems(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    if (CaseShootMainFragment.getCaseTypeItems(fragment) == null || CaseShootMainFragment.getCaseTypeItems(fragment).isEmpty()) {
                        AppUtil.showToast(fragment.getActivity(), "没有二级病历类型");
                    } else {
                        List<String> items = new ArrayList();
                        for (int i = 0; i < CaseShootMainFragment.getCaseTypeItems(fragment).size(); i++) {
                            items.add(CaseShootMainFragment.getCaseTypeItems(fragment).get(i).get("dictName").toString());
                        }
                        CaseShootMainFragment.getChooseListFragment(fragment).highlightSelected(items, CaseShootMainFragment.getCaseNameEdit(fragment).getText().toString());
                        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        if (!CaseShootMainFragment.getChooseListFragment(fragment).isAdded()) {
                            transaction.add(R.id.fl_container, CaseShootMainFragment.getChooseListFragment(fragment));
                        }
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                        ToolbarUtils.setupTitleBar(fragment.getActivity(), "二级病历类型", "back", "");
                        return;
                    }
                }
                return;
            // Save reply. The submit dialog is closed first, whatever the outcome. Success shows
            // the shared success toast and finishes the hosting activity.
            case 10006:
                if (CaseShootMainFragment.getSubmitDialog(fragment) != null) {
                    CaseShootMainFragment.getSubmitDialog(fragment).dismiss();
                }
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    AppUtil.showToast(fragment.getActivity(), PublicParams.operationSuccessMsg);
                    AppUtil.finishHostActivity(fragment);
                    return;
                } else {
                    return;
                }
            // Reply to FindInfoThread. On success the record becomes caseInfo, fillCaseDetail runs
            // with it, and the saving flag is set afterwards.
            case 10007:
                if (CaseShootMainFragment.getLoadingDialogOne(fragment) != null) {
                    CaseShootMainFragment.getLoadingDialogOne(fragment).dismiss();
                }
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    CaseShootMainFragment.setCaseInfo(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    CaseShootMainFragment.fillCaseDetail(fragment);
                    CaseShootMainFragment.setIsSaving(fragment, true);
                    return;
                } else {
                    return;
                }
            // Refreshes the image grid only; obj is not read.
            case 10010:
                fragment.imageAdapter.notifyDataSetChanged();
                return;
            // Reply to AuthCreateThread. The data's result text is shown in a prompt dialog. Its
            // confirm button hands the text to CopyClickListener, which puts it on the clipboard
            // and shows the success toast.
            case 10012:
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    return;
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    CaseShootMainFragment.setCaseInfo(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    // caseInfo is overwritten with this reply's data, replacing any record loaded
                    // earlier.
                    String text = CaseShootMainFragment.getCaseInfo(fragment).get("result").toString();
                    new ConfirmDialog(fragment.getActivity(), fragment.getString(R.string.prompt), text, true, true, "取消", "复制", new CopyClickListener(this, text)).show();
                    return;
                } else {
                    return;
                }
            // Handles one image-upload reply. Data is parsed and stored as caseInfo before retCode
            // is checked. The fallback text below therefore covers a null parse result or a
            // missing state.
            case 150:
                if (CaseShootMainFragment.getSubmitDialog(fragment) != null) {
                    CaseShootMainFragment.getSubmitDialog(fragment).dismiss();
                }

                CaseShootMainFragment.setCaseInfo(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                String imageUrl = CaseShootMainFragment.getCaseInfo(fragment) == null || CaseShootMainFragment.getCaseInfo(fragment).get("state") == null ? "图片上传失败" : CaseShootMainFragment.getCaseInfo(fragment).get("state").toString();
                // A failed upload shows its retMsg, or the fixed fallback, only while the
                // uploading flag is false. Setting the flag to true silences the failure toasts
                // that follow.
                if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                    if (!CaseShootMainFragment.isUploading(fragment)) {
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg") == null ? "图片上传失败" : ((Map) msg.obj).get("retMsg").toString());
                        CaseShootMainFragment.setUploadingFlag(fragment, true);
                    }
                } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // A fresh map per upload keeps each uploadedUrls entry separate. originalName,
                    // name, url, size and type are copied as strings, and state gets the imageUrl
                    // value computed above.
                    CaseShootMainFragment.setCurrentImageInfo(fragment, new HashMap());
                    StringBuilder sb = new StringBuilder();
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("originalName", sb.append(CaseShootMainFragment.getCaseInfo(fragment).get("originalName").toString()).append("").toString());
                    sb = new StringBuilder();
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("name", sb.append(CaseShootMainFragment.getCaseInfo(fragment).get("name").toString()).append("").toString());
                    sb = new StringBuilder();
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("url", sb.append(CaseShootMainFragment.getCaseInfo(fragment).get("url").toString()).append("").toString());
                    sb = new StringBuilder();
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("size", sb.append(CaseShootMainFragment.getCaseInfo(fragment).get("size").toString()).append("").toString());
                    sb = new StringBuilder();
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("type",sb.append(CaseShootMainFragment.getCaseInfo(fragment).get("type").toString()).append("").toString());
                    CaseShootMainFragment.getCurrentImageInfo(fragment).put("state", imageUrl);
                    CaseShootMainFragment.getUploadedUrls(fragment).add(CaseShootMainFragment.getCurrentImageInfo(fragment));
                }
                // Submission fires once the collected entries equal the queued images plus the
                // selected count. For example, with 3 imageItems and a selected count of 2, the
                // fifth successful reply closes the save dialog and submits. Failed replies add no
                // entry, so they keep the count short.
                if (CaseShootMainFragment.getUploadedUrls(fragment).size() == CaseShootImages.imageItems.size() + CaseShootMainFragment.getSelectedCount(fragment)) {
                    if (CaseShootMainFragment.getSaveDialog(fragment) != null) {
                        CaseShootMainFragment.getSaveDialog(fragment).dismiss();
                    }
                    AppUtil.showToast(fragment.getActivity(), "图片上传完毕");
                    CaseShootMainFragment.submitCaseStatic(fragment);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
