/*
 * Runs on the handler's thread and applies the disease search reply carried by message 10005 to
 * the choose-list fragment. A retCode of 0 shows the returned message and empties the list. A
 * retCode of 1 parses the data field into the filtered list, copies it into the displayed list,
 * and refreshes the view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.casehistory.DiseaseChooseListFragment;

import java.util.Map;

public class DiseaseSearchHandler extends Handler {
    public DiseaseSearchHandler(DiseaseChooseListFragment diseaseChooseListFragment) {
        this.fragment = diseaseChooseListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10005:

                // equals compares against a boxed Integer, so a retCode that arrives as another
                // number type or as a string matches neither branch and nothing changes.
                if ((((Map) msg.obj).get("retCode")).equals(0)) {
                    AppUtil.showToast(fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());

                    DiseaseChooseListFragment.getDiseaseList(fragment).clear();

                    fragment.setDiseaseList(DiseaseChooseListFragment.getDiseaseList(fragment), "");
                } else if ((((Map) msg.obj).get("retCode")).equals(1)) {
                    DiseaseChooseListFragment.setFilteredList(fragment, JsonUtil.jsonToMapList(((Map) msg.obj).get("data").toString()));
                    DiseaseChooseListFragment.getDiseaseList(fragment).clear();

                    for (int i = 0; i < DiseaseChooseListFragment.getFilteredList(fragment).size(); i++)
                        DiseaseChooseListFragment.getDiseaseList(fragment).add(DiseaseChooseListFragment.getFilteredList(fragment).get(i));

                    // An empty result shows the not-found toast but still refreshes the list, so
                    // the list appears empty.
                    if (DiseaseChooseListFragment.getDiseaseList(fragment).isEmpty()) {
                        AppUtil.showToast(fragment.getActivity(), "未搜索到相关内容");
                    }

                    fragment.setDiseaseList(DiseaseChooseListFragment.getDiseaseList(fragment), "");
                }

                break;
            default:
                break;
        }
    }

    final DiseaseChooseListFragment fragment;
}
