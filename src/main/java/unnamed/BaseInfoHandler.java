/*
 * Turns the replies that the background fetch and save threads post for BaseInfoFragment into UI
 * changes, on the thread that created this handler. msg.what names the request and msg.obj holds
 * the parsed reply map, whose retCode picks the branch. A basic record that is found fills the
 * form, and a save only shows a toast. A province or city list that is found is stored on the
 * fragment, its names go into the shared choose list fragment, and that fragment takes the place
 * of the base info view in the tab container.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.BaseInfoFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @class BaseInfoHandler
 * 基础信息fragment的handler
 * @see BaseInfoFragment
 */
public class BaseInfoHandler extends Handler {
    final BaseInfoFragment fragment;

    public BaseInfoHandler(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // An exception thrown while handling a message, such as a missing key or a non-Map obj,
        // ends that message and is logged.
        try
        {
            // Each code comes from one thread: 10000 from FetchBasicInfoThread, 10001 from
            // SaveBasicInfoThread, 10005 from FetchProvincesThread and 10006 from
            // FetchCitiesThread.
            switch(msg.what)
            {
                case 10000:
                    // equals(0) matches only an Integer, so a retCode parsed as another number
                    // type or as a string skips every branch and the message does nothing.
                    if(((Map)msg.obj).get("retCode").equals(0))
                    {
                        //没查到basic信息
                        break;
                    }
                    if(((Map)msg.obj).get("retCode").equals(1))
                    {
                        //如果查到了basic信息，则进行填充
                        fragment.setCaseData(JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                        fragment.fillForm(fragment.getCaseData());
                        // A loaded record hides the submit button; the null check covers a
                        // fragment that has no button to hide.
                        if(fragment.getSubmitButton()!= null)
                            fragment.getSubmitButton().setVisibility(View.GONE);
                    }
                    break;
                case 10001:
                    String retmsg;
                    // A missing retMsg becomes an empty string so that a default text is shown.
                    // For example, retCode 2 with no retMsg shows "未登录". A retCode outside 0 to 2
                    // shows nothing.
                    if(((Map) msg.obj).get("retMsg") == null)
                        retmsg = "";
                    else
                        retmsg = ((Map) msg.obj).get("retMsg").toString();
                    if(((Map) msg.obj).get("retCode").equals(0))
                    {
                        //如果保存失败
                        AppUtil.showToast(fragment.getActivity(), retmsg.isEmpty()?"出错":retmsg);
                    }
                    else if(((Map) msg.obj).get("retCode").equals(1))
                    {
                        //如果保存成功
                        AppUtil.showToast(fragment.getActivity(), retmsg.isEmpty()?"成功":retmsg);
                    }
                    else if(((Map) msg.obj).get("retCode").equals(2))
                    {
                        //用户没有登陆
                        AppUtil.showToast(fragment.getActivity(), retmsg.isEmpty()?"未登录":retmsg);
                    }
                    break;
                case 10005:
                    // The step is recorded before retCode is checked, so even a not-found reply
                    // marks the flow as being at the province step.
                    fragment.setChooseType(AreaRequestType.GET_PROVINCE);//set流程类型
                    if (((Map) msg.obj).get("retCode").equals(0))
                        //没查到
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    else if (((Map) msg.obj).get("retCode").equals(1)) {
                        //查到
                        fragment.setProvinceList(JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));//set全部省列表

                        // Names are added in provinceList order, so row i of the choose list is
                        // provinceList entry i.
                        List<String> options = new ArrayList<String>();
                        for (int i = 0; i < fragment.getProvinceList().size(); i++) {
                            options.add(((Map) fragment.getProvinceList().get(i)).get("areaName").toString());//向options装入省-name
                        }
                        //初始化滑动列表fragment
                        fragment.getChooseListFragment().highlightSelected(options, fragment.getFatherAreaText().getText().toString());
                        // The chooser is added only if it is not added yet, because adding the
                        // same fragment twice throws an IllegalStateException. Hiding the base
                        // info fragment in the same transaction lets the chooser take its place.
                        FragmentManager fm = fragment.getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        if(!fragment.getChooseListFragment().isAdded())
                            ft.add(R.id.casehistory_tab_content, fragment.getChooseListFragment());
                        ft.hide(fragment);
                        // This transaction is not put on the back stack, unlike the disease
                        // chooser swap in DiagnosisHandler.
                        ft.commit();
                    }
                    break;
                case 10006:
                    // Same flow as 10005, for the cities of the selected province, using areaList
                    // and the text of nativeAreaText. Here the hide comes before the add, and the
                    // single commit applies both.
                    fragment.setChooseType(AreaRequestType.GET_AREA);
                    if (((Map) msg.obj).get("retCode").equals(0))
                        //没查到
                        AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                    else if (((Map) msg.obj).get("retCode").equals(1)) {
                        //查到
                        fragment.setAreaList(JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));//set全部地区列表
                        List<String> options = new ArrayList<String>();
                        for (int i = 0; i < fragment.getAreaList().size(); i++) {
                            options.add(((Map) fragment.getAreaList().get(i)).get("areaName").toString());//向options装入地区-name
                        }
                        //初始化滑动列表fragment
                        fragment.getChooseListFragment().highlightSelected(options, fragment.getNativeAreaText().getText().toString());
                        FragmentManager fm = fragment.getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.hide(fragment);
                        if(!fragment.getChooseListFragment().isAdded())
                            ft.add(R.id.casehistory_tab_content, fragment.getChooseListFragment());
                        ft.commit();
                    }
                    break;
                default:
                    // Handler's own handleMessage is empty, so unknown codes are ignored.
                    super.handleMessage(msg);
                    break;
            }
        }
        catch(Exception e) {
            Log.e("BaseInfoHandler", "handleMessage failed for what=" + msg.what, e);
        }
    }
}
