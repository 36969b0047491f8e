/*
 * Turns server replies posted to DeptmentMainActivity's handler into changes on that screen. Each
 * reply map carries retCode, retMsg and data, and message.what chooses what is updated: the header
 * and base-info tab, the doctor list, the dynamics tab, one doctor's friend flag, a choice-list
 * overlay, or the e-card screen. State moves through static getters and setters on the activity. A
 * reply can therefore depend on values set earlier, such as currentPage, the stored info maps and
 * the current fragment transaction.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarevik.yimi.patient.ui.finddoctor.DeptQRCodeActivity;
import com.brarevik.yimi.patient.ui.finddoctor.ChoiceListFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DepartmentBaseInfoFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DepartmentDynamicFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorListFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeptmentMainHandler extends Handler {
    final DeptmentMainActivity activity;

    public DeptmentMainHandler(DeptmentMainActivity deptmentmainactivity) {
        this.activity = deptmentmainactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Every case from 10000 to 10007 first treats retCode 0 as a server error shown as a
        // toast, then treats retCode 1 as success, and ignores any other code. Unknown what values
        // reach default and are dropped.
        switch (message.what) {
            case 10000:
                // message.obj must be a Map with a retCode entry, or this equals call throws.
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // data holds a nested JSON value, so it is turned back into text and parsed
                    // again. baseInfo, hospitalInfo and docNotes go through the same step below.
                    Map map = JsonUtil.jsonToMap(((Map) message.obj).get("data").toString());
                    DeptmentMainActivity deptmentmainactivity = this.activity;
                    Map baseInfo = JsonUtil.jsonToMap(map.get("baseInfo").toString());
                    // All three values are stored on the activity before any view reads them back
                    // through the getters. bindDeptInfo below needs all three present.
                    DeptmentMainActivity.setDeptInfo(deptmentmainactivity,(baseInfo));
                    DeptmentMainActivity deptmentmainactivity1 = this.activity;
                    Map hospitalInfo = JsonUtil.jsonToMap(map.get("hospitalInfo").toString());
                    DeptmentMainActivity.setHospitalInfo(deptmentmainactivity1,(hospitalInfo));
                    DeptmentMainActivity deptmentmainactivity2 = this.activity;
                    List docNotes =  JsonUtil.jsonToMapList(map.get("docNotes").toString());
                    DeptmentMainActivity.setDataList(deptmentmainactivity2,(docNotes));
                    TextView texttitle = DeptmentMainActivity.getTitleText(this.activity);
                    Map map2 = DeptmentMainActivity.getDeptInfo(this.activity);
                    Object obj = map2.get("deptName");
                    String s1 = obj.toString();
                    texttitle.setText(s1);
                    TextView textsubtitle = DeptmentMainActivity.getSubtitleText(this.activity);
                    // The subtitle is hosName, two spaces, then hosLevel. For example, a name of
                    // Central and a level of 3A give "Central  3A".
                    StringBuilder stringbuilder = (new StringBuilder()).append("");
                    Map map1 = DeptmentMainActivity.getHospitalInfo(this.activity);
                    Object obj1 = map1.get("hosName");
                    StringBuilder stringbuilder1 = stringbuilder.append(obj1.toString()).append("  ");
                    Map map6 = DeptmentMainActivity.getHospitalInfo(this.activity);
                    Object obj2 = map6.get("hosLevel");
                    String s2 = stringbuilder1.append(obj2.toString()).toString();
                    textsubtitle.setText(s2);
                    ImageLoader imageloader = ImageLoader.getInstance();
                    // The department picture URL is baseUrl with deptPicture appended as is. It
                    // loads with the avatar display options and the fade-in listener.
                    StringBuilder stringbuilder2 = (new StringBuilder()).append(ApiClient.baseUrl);
                    Map map3 = DeptmentMainActivity.getDeptInfo(this.activity);
                    Object obj3 = map3.get("deptPicture");
                    String s3 = stringbuilder2.append(obj3.toString()).toString();
                    ImageView imageview = DeptmentMainActivity.getDeptImage(this.activity);
                    imageloader.displayImage(s3, imageview, ImageOptions.avatarOptions, ImageOptions.fadeInListener);
                    DepartmentBaseInfoFragment deptmentbaseinfofragment = DeptmentMainActivity.getBaseInfoFragment(this.activity);
                    Map map4 = DeptmentMainActivity.getDeptInfo(this.activity);
                    Map map5 = DeptmentMainActivity.getHospitalInfo(this.activity);
                    List list = DeptmentMainActivity.getDataList(this.activity);
                    deptmentbaseinfofragment.bindDeptInfo(map4, map5, list);
                    break;
                }
                break;
            case 10001:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // Search results sit under data.list. They are appended to the doctor tab's
                    // rows rather than replacing them.
                    Map map1 = JsonUtil.jsonToMap(((Map) message.obj).get("data").toString());
                    Object obj4 = map1.get("list");
                    String s5 = obj4.toString();
                    List list2 = JsonUtil.jsonToMapList(s5);
                    DoctorListFragment deptmentdoctorlistfragment1 = DeptmentMainActivity.getDoctorListFragment(this.activity);
                    deptmentdoctorlistfragment1.appendDoctors(list2);
                    DeptmentMainActivity deptmentmainactivity2 = this.activity;
                    // currentPage advances only after a successful page, and
                    // DoctorSearchLoadThread sends it as pageNumber. A failed or unrecognised
                    // reply therefore leaves the next request on the same page.
                    int i = deptmentmainactivity2.currentPage;
                    deptmentmainactivity2.currentPage = i + 1;
                    break;
                }
                break;
            case 10002:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // The whole data map goes to the dynamics tab fragment through setData, with
                    // no field read here.
                    Object obj5 = ((Map) message.obj).get("data");
                    String s6 = obj5.toString();
                    Map map2 = JsonUtil.jsonToMap((s6));
                    DepartmentDynamicFragment deptmentdynamicfragment = DeptmentMainActivity.getDynamicFragment(this.activity);
                    deptmentdynamicfragment.setData(map2);
                    break;
                }
                break;
            case 10003:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    // arg1 must be a valid index into the doctor tab's list, because get() throws
                    // otherwise. The map is changed in place, so set() writes back the same
                    // object, and the adapter then redraws the row.
                    DoctorListFragment doctorListFragment = DeptmentMainActivity.getDoctorListFragment(this.activity);
                    // Gets the doctor map at arg1 from the doctor list fragment.
                    Map map3 = (Map) DoctorListFragment.getDoctors(doctorListFragment).get(message.arg1);
                    map3.put("isFriend", Boolean.valueOf(true));
                    List resultList = DoctorListFragment.getDoctors(doctorListFragment);
                    int i1 = message.arg1;
                    resultList.set(i1, map3);
                    DoctorListFragment.getAdapter(doctorListFragment).notifyDataSetChanged();
                    break;
                }
                break;
            case 10004:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    DoctorListFragment doctorListFragment1 = DeptmentMainActivity.getDoctorListFragment(this.activity);
                    Map map4 = (Map) DoctorListFragment.getDoctors(doctorListFragment1).get(message.arg1);
                    // Mirrors 10003, but sets isFriend to false on the row at arg1. The same index
                    // rule and in-place change apply.
                    map4.put("isFriend", Boolean.valueOf(false));
                    List resultList1 = DoctorListFragment.getDoctors(doctorListFragment1);
                    int i2 = message.arg1;
                    resultList1.set(i2, map4);
                    DoctorListFragment.getAdapter(doctorListFragment1).notifyDataSetChanged();
                    break;
                }
                break;
            case 10005:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    DeptmentMainActivity deptmentmainactivity3 = this.activity;
                    // The inpatient areas are stored on the activity first, and their deptName
                    // values are then listed in the same order. Position n in the choice list is
                    // therefore entry n of the stored list.
                    List inpatientAreaList1 = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
                    DeptmentMainActivity.setInpatientAreaList(deptmentmainactivity3, (inpatientAreaList1));
                    ArrayList<String> arraylist = new ArrayList<>();
                    for (int i3 = 0; i3 < DeptmentMainActivity.getInpatientAreaList(this.activity).size(); i3++)  {
                        List list3 =  DeptmentMainActivity.getInpatientAreaList(this.activity);
                        Object obj6 = ((Map) (list3.get(i3))).get("deptName");
                        String s8 = obj6.toString();
                        arraylist.add(s8);
                    }
                    ChoiceListFragment deptmentchoicefragment = this.activity.choiceFragment;
                    List<String> areaList = arraylist;
                    DepartmentBaseInfoFragment deptmentbaseinfofragment = DeptmentMainActivity.getBaseInfoFragment(this.activity);
                    // The base-info fragment's getFirstInfo provides the item shown as selected.
                    deptmentchoicefragment.setItemsWithSelection(areaList, deptmentbaseinfofragment.getFirstInfo());
                    DeptmentMainActivity deptmentmainactivity5 = this.activity;
                    // A new transaction is stored on the activity and read back through the getter
                    // for each step. It adds the choice fragment over layout_top and puts the
                    // change on the back stack, so the back key removes the overlay.
                    FragmentTransaction fragmenttransaction2 =  this.activity.getFragmentManager().beginTransaction();
                    DeptmentMainActivity.setFragmentTransaction(deptmentmainactivity5, fragmenttransaction2);
                    FragmentTransaction fragmenttransaction = DeptmentMainActivity.getFragmentTransaction(this.activity);
                    int i4 = R.id.layout_top;
                    ChoiceListFragment deptmentchoicefragment1 = this.activity.choiceFragment;
                    fragmenttransaction.add(i4, deptmentchoicefragment1);
                    DeptmentMainActivity.getFragmentTransaction(this.activity).addToBackStack(null);
                    DeptmentMainActivity.getFragmentTransaction(this.activity).commit();
                    break;
                }
                break;
            case 10006:
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;
                    String retMsg = ((Map) message.obj).get("retMsg").toString();
                    AppUtil.showToast(mainActivity, retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    DeptmentMainActivity deptmentmainactivity7 = this.activity;
                    // Follows the same flow as 10005, but for treatment groups, with getSecondInfo
                    // as the preselected item.
                    List exampleList1 = JsonUtil.jsonToMapList(((Map) message.obj).get("data").toString());
                    DeptmentMainActivity.setTreatmentGroupList(deptmentmainactivity7,(exampleList1));
                    ArrayList<String> arraylist = new ArrayList<>();
                    for (int i3 = 0; i3 < DeptmentMainActivity.getTreatmentGroupList(this.activity).size(); i3++)  {
                        List exampleList = DeptmentMainActivity.getTreatmentGroupList(this.activity);
                        Object obj6 = ((Map) (exampleList.get(i3))).get("deptName");
                        String s8 = obj6.toString();
                        arraylist.add(s8);
                    }
                    ChoiceListFragment deptmentchoicefragment1 = this.activity.choiceFragment;
                    List<String> eGroups = arraylist;
                    DepartmentBaseInfoFragment deptmentbaseinfofragment1 = DeptmentMainActivity.getBaseInfoFragment(this.activity);
                    deptmentchoicefragment1.setItemsWithSelection(eGroups, deptmentbaseinfofragment1.getSecondInfo());

                    DeptmentMainActivity deptmentmainactivity9 = this.activity;
                    FragmentTransaction fragmenttransaction4 = this.activity.getFragmentManager().beginTransaction();
                    DeptmentMainActivity.setFragmentTransaction(deptmentmainactivity9,fragmenttransaction4);
                    FragmentTransaction fragmenttransaction6 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                    // Shows the shared choiceFragment in the same layout_top container that 10005
                    // uses.
                    int i6 = R.id.layout_top;
                    ChoiceListFragment deptmentchoicefragment3 = this.activity.choiceFragment;
                    FragmentTransaction fragmenttransaction7 = fragmenttransaction6.add(i6, deptmentchoicefragment3);
                    FragmentTransaction fragmenttransaction8 = DeptmentMainActivity.getFragmentTransaction(this.activity);
                    fragmenttransaction8.addToBackStack(null);
                    DeptmentMainActivity.getFragmentTransaction(this.activity).commit();
                    break;
                }
                break;
            case 10007: {
                // retMsg is read before the retCode check and may be null, because the fallback
                // below handles a null or empty value.
                Object obj3 = ((Map) message.obj).get("retMsg");
                String retMsg = obj3 != null ? obj3.toString() : null;
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(0))) {
                    DeptmentMainActivity mainActivity = this.activity;

                    // Fall back to the default message when the server sends none
                    if(retMsg!=null &&!retMsg.isEmpty())
                    {

                    }
                    else
                    {
                        retMsg = PublicParams.networkInfoFailedMsg;
                    }
                    AppUtil.showToast(mainActivity,retMsg);
                    break;
                }
                if (((Map) message.obj).get("retCode").equals(Integer.valueOf(1))) {
                    Intent intent = new Intent();
                    // On success the e-card data opens DeptQRCodeActivity as a DepartMainBean under
                    // the extra key "key", which is what DeptQRCodeActivity reads.
                    intent.setClass(this.activity, DeptQRCodeActivity.class);
                    Bundle bundle = new Bundle();
                    // Gson maps the data text directly onto DepartMainBean, unlike the other
                    // cases, which parse through JsonUtil. The data must therefore match that
                    // bean's fields.
                    bundle.putSerializable("key", new com.google.gson.Gson().fromJson(((Map) message.obj).get("data").toString(), com.brarevik.yimi.patient.bean.DepartMainBean.class));
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
}
