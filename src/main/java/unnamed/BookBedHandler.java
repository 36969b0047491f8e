/*
 * Turns reply maps posted by the book-bed worker threads into UI changes on the handler's thread.
 * Codes 10000 to 10005 record which list is being chosen in activity.selectionType, store the
 * parsed data list on the activity, and build display names from it. They then add the shared
 * choice-list fragment to the content area with a back-stack entry. Code 10006 reports the
 * bed-application result and closes the activity on success. A retCode of 0 shows the server
 * message, and any retCode other than 0 or 1 is ignored.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookBedHandler extends Handler {
    final BookBedActivity activity;

    public BookBedHandler(BookBedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:// 省份获取后响应请求
                // selectionType is set before the reply is checked, so it changes even when the
                // request failed.
                activity.selectionType = QueryType.GET_PROVINCE;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString()); // 弹出提示
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setProvinceList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    // Names are added in list order, so position i in the choice list refers to
                    // item i of the stored province list.
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getProvinceList(activity).size(); i++) {
                        data.add(((Map) BookBedActivity.getProvinceList(activity).get(i)).get("areaName").toString());
                    }
                    // The current province name is passed along with the names, and the fragment
                    // uses it as the selection.
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, BookBedActivity.getProvinceName(activity));
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    // Hiding mainFragment and adding to the back stack means Back removes the
                    // choice list and shows the main form again.
                    ft.hide(activity.mainFragment);
                    ft.addToBackStack(null);
                    // commitAllowingStateLoss() still runs after the activity has saved its
                    // state; the step is then not kept in that saved state.
                    ft.commitAllowingStateLoss();

                }
                break;

            // Sent by AreaFetchThread once the city list for the chosen province has arrived.
            case 10001:// 区域地址获取后响应请求
                activity.selectionType = QueryType.GET_AREA;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    String msgValue = ((Map) msg.obj).get("retMsg").toString();// 服务返回信息
                    // Only this case falls back to a string resource when retMsg is empty; the
                    // other cases show retMsg as it is.
                    if (msgValue.isEmpty()) {
                        msgValue = activity.getString(R.string.request_server_failed); // 默认提示信息
                    }
                    AppUtil.showToast(activity, msgValue); // 弹出提示
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setAreaList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getAreaList(activity).size(); i++) {
                        data.add(((Map) BookBedActivity.getAreaList(activity).get(i)).get("areaName").toString());
                    }
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, BookBedActivity.getAreaName(activity));
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    ft.hide(activity.mainFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
                break;

            // Hospital entries are labelled by their hosName key rather than areaName.
            case 10002:// 医院获取后响应请求
                activity.selectionType = QueryType.GET_HOSPITAL;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString()); // 弹出提示
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setHospitalList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getHospitalList(activity).size(); i++) {
                        data.add(((Map) BookBedActivity.getHospitalList(activity).get(i)).get("hosName").toString());
                    }
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, BookBedActivity.getHospitalName(activity));
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    ft.hide(activity.mainFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
                break;

            case 10003:// 科室获取后响应请求
                activity.selectionType = QueryType.GET_DEPARTMENT;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString()); // 弹出提示
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setDepartmentList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getDepartmentList(activity).size(); i++) {
                        // Department entries use the deptName key, and the current selection comes
                        // from the activity's deptName field, not a static getter.
                        data.add(((Map) BookBedActivity.getDepartmentList(activity).get(i)).get("deptName").toString());
                    }
                    // 这里要处理一下,因为返回的关键字为deptName
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, activity.deptName);
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    ft.hide(activity.mainFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
                break;

            // Sent by InpatientDepartmentsThread. Ward names are read from the deptName key.
            case 10004:// 住院病区获取后响应请求
                activity.selectionType = QueryType.GET_INPATIENT_AREA;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                    // 弹出提示信息
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setInpatientAreaList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getInpatientAreaList(activity).size(); i++) {
                        data.add(((Map) BookBedActivity.getInpatientAreaList(activity).get(i)).get("deptName").toString());
                    }

                    /** 获取病区列表 **/
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, BookBedActivity.getParentsName(activity));
                    // Here the transaction is stored on the activity through setTransaction, and
                    // mainFragment is not hidden, so it stays visible under the added choice list.
                    BookBedActivity.setTransaction(activity, activity.getFragmentManager().beginTransaction());
                    BookBedActivity.getTransaction(activity).add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    BookBedActivity.getTransaction(activity).addToBackStack(null);
                    BookBedActivity.getTransaction(activity).commitAllowingStateLoss();
                }
                break;

            // Sent by TreatmentGroupDepartmentsThread. It reads deptName entries in the same way
            // as 10004 and passes the current group name as the selection.
            case 10005:
                // 诊疗组别获取后相应请求
                activity.selectionType = QueryType.GET_TREATMENT_GROUP;
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());
                    // 弹出提示信息
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据成功
                    BookBedActivity.setTreatmentGroupList(activity, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> data = new ArrayList<String>();
                    for (int i = 0; i < BookBedActivity.getTreatmentGroupList(activity).size(); i++) {
                        data.add(((Map) BookBedActivity.getTreatmentGroupList(activity).get(i)).get("deptName").toString());
                    }

                    /** 获取诊疗组别列表 **/
                    BookBedActivity.getChoiceListFragment(activity).setItemsWithSelection(data, BookBedActivity.getGroupName(activity));
                    BookBedActivity.setTransaction(activity, activity.getFragmentManager().beginTransaction());
                    BookBedActivity.getTransaction(activity).add(R.id.id_content, BookBedActivity.getChoiceListFragment(activity));
                    BookBedActivity.getTransaction(activity).addToBackStack(null);
                    BookBedActivity.getTransaction(activity).commitAllowingStateLoss();
                }
                break;

            // Sent by BedApplySaveThread. selectionType is left unchanged. On code 1 the server
            // message is shown and finish() closes the booking screen.
            case 10006:// 获取住院申请结果后响应请求
                if (((Map) msg.obj).get("retCode").equals(0)) {// 其他错误码
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString()); // 弹出提示
                } else if (((Map) msg.obj).get("retCode").equals(1)) {// 请求数据 成功
                    AppUtil.showToast(activity, ((Map) msg.obj).get("retMsg").toString());// 申请成功
                    activity.finish();
                }
                break;

            // Unknown codes fall through here and are dropped without being passed to the base
            // Handler.
            default:
        }
    }
}
