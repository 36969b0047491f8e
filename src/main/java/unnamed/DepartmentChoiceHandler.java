/*
 * Receives, on its looper, the parsed JSON maps sent by the province, city, hospital-search and
 * department-search worker threads, which use what values 10000 to 10003. Each branch first
 * records the chooser level in the fragment. On retCode 1 it stores the server list, builds the
 * display names, preselects the fragment's current choice and shows the shared list fragment over
 * the chooser. A retCode of 0 only shows the server message. Each handled branch ends by clearing
 * the fragment's loading flag, whether or not the reply succeeded.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.ChoiceDepartmentFragmengt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepartmentChoiceHandler extends Handler {

    final ChoiceDepartmentFragmengt fragment;

    public DepartmentChoiceHandler(ChoiceDepartmentFragmengt fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // The mode is set before the result is checked, so even a failed reply switches
                // the chooser to this level.
                ChoiceDepartmentFragmengt.setMode(fragment, ChoiceLevel.GET_PROVINCE);
                // A retCode other than 0 or 1 matches neither branch; the stored list stays as it
                // was, and only the loading flag is cleared.
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // data is parsed as a list of maps, one per province; each entry's areaName
                    // becomes its row text, in server order.
                    ChoiceDepartmentFragmengt.setProvinceList(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> mItems = new ArrayList<>();
                    for (int i = 0; i < ChoiceDepartmentFragmengt.getProvinceList(fragment).size(); i++) {
                        mItems.add(((Map) ChoiceDepartmentFragmengt.getProvinceList(fragment).get(i)).get("areaName").toString());
                    }
                    // One list fragment instance serves every level, so setting its items replaces
                    // whatever the previous level showed; the fragment's current province string
                    // is passed so the matching row can be marked.
                    ChoiceDepartmentFragmengt.getListFragment(fragment).setItemsWithSelection(mItems, fragment.getProvince());
                    // The tag lookup finds the fragment already placed for this level; when none
                    // exists, the shared list fragment is used.
                    Fragment fra = fragment.getFragmentManager().findFragmentByTag("TagPROVINCE");
                    if (fra == null) {
                        fra = ChoiceDepartmentFragmengt.getListFragment(fragment);
                    }
                    // Adding only when the fragment is not yet attached avoids a second add of the
                    // same fragment, which FragmentManager rejects; if it is already showing, the
                    // new items alone refresh it.
                    if (!fra.isAdded()) {
                        android.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fra, "TagPROVINCE");
                        // Hiding the chooser and putting the transaction on the back stack means
                        // Back pops the list and shows the chooser again.
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state, at the cost that this change may be lost
                        // if the activity is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
                ChoiceDepartmentFragmengt.setLoading(fragment, false);
                break;
            case 10001:
                // Cities are stored as the area level; like provinces, their rows come from
                // areaName, and the fragment's current city is preselected.
                ChoiceDepartmentFragmengt.setMode(fragment, ChoiceLevel.GET_AREA);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    ChoiceDepartmentFragmengt.setAreaList(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    List<String> mItems = new ArrayList<>();
                    for (int i = 0; i < ChoiceDepartmentFragmengt.getAreaList(fragment).size(); i++) {
                        mItems.add(((Map) ChoiceDepartmentFragmengt.getAreaList(fragment).get(i)).get("areaName").toString());
                    }
                    ChoiceDepartmentFragmengt.getListFragment(fragment).setItemsWithSelection(mItems, fragment.getCity());
                    Fragment fra = fragment.getFragmentManager().findFragmentByTag("TagAREA");
                    if (fra == null) {
                        fra = ChoiceDepartmentFragmengt.getListFragment(fragment);
                    }
                    if (!fra.isAdded()) {
                        android.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fra, "TagAREA");
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
                ChoiceDepartmentFragmengt.setLoading(fragment, false);
                break;
            case 10002:
                ChoiceDepartmentFragmengt.setMode(fragment, ChoiceLevel.GET_HOSPITAL);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // Hospital search wraps its rows in an object: data is kept whole as the last
                    // query, and its list field supplies the rows, each named by hosName.
                    ChoiceDepartmentFragmengt.setLastQuery(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    ChoiceDepartmentFragmengt.setHospitalList(fragment, JsonUtil.jsonToMapList(ChoiceDepartmentFragmengt.getLastQuery(fragment).get("list").toString()));
                    List<String> mItems = new ArrayList<>();
                    for (int i = 0; i < ChoiceDepartmentFragmengt.getHospitalList(fragment).size(); i++) {
                        mItems.add(((Map) ChoiceDepartmentFragmengt.getHospitalList(fragment).get(i)).get("hosName").toString());
                    }
                    ChoiceDepartmentFragmengt.getListFragment(fragment).setItemsWithSelection(mItems, fragment.getHospital());
                    // This transaction has no tag, unlike the other three levels.
                    if (!ChoiceDepartmentFragmengt.getListFragment(fragment).isAdded()) {
                        android.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        // Because this add has no tag, the tag lookups in the other branches never
                        // return it.
                        transaction.add(R.id.fragment_container, ChoiceDepartmentFragmengt.getListFragment(fragment));
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
                ChoiceDepartmentFragmengt.setLoading(fragment, false);
                break;
            case 10003:
                ChoiceDepartmentFragmengt.setMode(fragment, ChoiceLevel.GET_DEPARTMENT);
                if (((Map) msg.obj).get("retCode").equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                } else if (((Map) msg.obj).get("retCode").equals(1)) {
                    // Department search replies have the same shape as hospital search replies;
                    // data becomes the last query, replacing any hospital one, and each row is
                    // named by deptName.
                    ChoiceDepartmentFragmengt.setLastQuery(fragment, JsonUtil.jsonToMap(((Map) msg.obj).get("data").toString()));
                    ChoiceDepartmentFragmengt.setDepartmentList(fragment, JsonUtil.jsonToMapList(ChoiceDepartmentFragmengt.getLastQuery(fragment).get("list").toString()));
                    List<String> mItems = new ArrayList<>();
                    for (int i = 0; i < ChoiceDepartmentFragmengt.getDepartmentList(fragment).size(); i++) {
                        mItems.add(((Map) ChoiceDepartmentFragmengt.getDepartmentList(fragment).get(i)).get("deptName").toString());
                    }
                    ChoiceDepartmentFragmengt.getListFragment(fragment).setItemsWithSelection(mItems, fragment.getDepartment());
                    Fragment fra = fragment.getFragmentManager().findFragmentByTag("TagDEPARTMENT");
                    if (fra == null) {
                        fra = ChoiceDepartmentFragmengt.getListFragment(fragment);
                    }
                    if (!fra.isAdded()) {
                        android.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_container, fra, "TagDEPARTMENT");
                        transaction.hide(fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
                ChoiceDepartmentFragmengt.setLoading(fragment, false);
                break;
            default:
                // Any other what value goes to the base Handler, whose handleMessage does nothing;
                // the loading flag is left untouched in this case.
                super.handleMessage(msg);
        }
    }
}
