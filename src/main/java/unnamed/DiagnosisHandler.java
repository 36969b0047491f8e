/*
 * Turns the server replies posted to it into actions on DiagnosisinputMainFragment, keyed by
 * msg.what. The hospital list and both department lists open a choose activity, and the disease
 * list swaps in a chooser fragment. 10006 reports a submit, and 10007 shows a saved case
 * read-only. msg.obj is the reply map: retCode 0 shows retMsg as a toast, 1 takes the success
 * path, and any other value does nothing. Nothing here catches exceptions, so a reply without
 * retCode throws out of handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.DiagnosisinputMainFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

/**
 * @class DiagnosisHandler
 * fragment的handler
 * @see DiagnosisinputMainFragment
 */
public class DiagnosisHandler extends Handler{
    final DiagnosisinputMainFragment fragment;

    public DiagnosisHandler(DiagnosisinputMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what)
        {
            /**
             * 查询医院列表
             */
            case 10003:
                // The request type is set before retCode is checked, so it records the last query
                // even when that query found nothing.
                fragment.setRequestType(DictionaryQueryType.GET_HOSPITAL);
                if (((Map) msg.obj).get("retCode").equals(0))
                    //没查到
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                else if (((Map) msg.obj).get("retCode").equals(1)) {
                    //查到
                    fragment.setHospitalList(JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    // The message code also serves as the request code for the choose activity.
                    fragment.startChooseActivity(fragment.getHospitalList(), 10003);
                }
                break;

            /**
             * 查询科室列表
             */
            case 10004:
                fragment.setRequestType(DictionaryQueryType.GET_DEPARTMENT);
                // On failure the toolbar title is reset to "诊治记录".
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    //没查到
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    //initTitleBar
                    ToolbarUtils.setupTitleBar(fragment.getActivity(), "诊治记录", "back", "");
                }
                else if (((Map) msg.obj).get("retCode").equals(1)) {
                    //查到
                    fragment.setDepartmentList(JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    fragment.startChooseActivity(fragment.getDepartmentList(), 10004);
                }
                break;

            /**
             * 查询二级科室列表
             */
            case 10009:
                // The secondary list goes into the same departmentList as 10004, replacing it, and
                // opens the chooser with request code 10004.
                fragment.setRequestType(DictionaryQueryType.GET_DEPARTMENT_SECONDARY);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    //没查到
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    //initTitleBar
                    ToolbarUtils.setupTitleBar(fragment.getActivity(), "诊治记录", "back", "");
                }
                else if (((Map) msg.obj).get("retCode").equals(1)) {
                    //查到
                    fragment.setDepartmentList(JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    fragment.startChooseActivity(fragment.getDepartmentList(), 10004);
                }
                break;

            /**
             * 查询诊断列表
             */
            case 10005:
                fragment.setRequestType(DictionaryQueryType.GET_DISEASE);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    //没查到
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if (((Map) msg.obj).get("retCode").equals(1)) {
                    //查到
                    fragment.diseaseOptions = JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString());
                    fragment.getDiseaseChooseFragment().setDiseaseList(fragment.diseaseOptions, "");
                    FragmentManager fm = fragment.getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // The chooser is added only if it is not added yet, because a second add of
                    // the same fragment throws.
                    if(!fragment.getDiseaseChooseFragment().isAdded())
                        ft.add(R.id.fl_content_diagnosisinput, fragment.getDiseaseChooseFragment());
                    ft.hide(fragment);
                    // The transaction goes on the back stack, so popping it reverses this
                    // transaction and brings the input fragment back.
                    ft.addToBackStack(null);
                    ft.commit();

                    //initTitleBar
                    ToolbarUtils.setupTitleBar(fragment.getActivity(), "诊断选择", "back", "");
                }
                break;

            case 10006:
                if(((Map)msg.obj).get("retCode").equals(0))
                {
                    //提交失败
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if(((Map)msg.obj).get("retCode").equals(1))
                {
                    //提交成功
                    AppUtil.showToast(fragment.getActivity(), PublicParams.operationSuccessMsg);
                    // After a successful submit, the hosting activity closes right after the
                    // toast.
                    fragment.getActivity().finish();
                }
                break;

            case 10007:
                if(((Map)msg.obj).get("retCode").equals(0))
                {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                }
                else if(((Map)msg.obj).get("retCode").equals(1))
                {
                    //查询成功
                    fragment.setCaseMap(JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    fragment.loadCaseDetail();
                    fragment.getSaveButton().setVisibility(View.GONE);//不允许修改数据
                    // The flag is set only after the case has been filled in and the save button
                    // hidden.
                    fragment.setCaseLoaded(true);
                }
                break;

            default:
                break;
        }
    }
}
