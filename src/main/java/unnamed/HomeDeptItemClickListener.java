/*
 * Opens a hot department's web page when a list item is tapped; the address is built from the
 * department id, and the page opens with the title 科室主页.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.v2.ui.activity.WebActivity;
import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment;

public class HomeDeptItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 主页
     */
    final HomeFragment mHomeFragment;

    public HomeDeptItemClickListener(HomeFragment homeFragment) {
        mHomeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's hot-department list, the same list HomeDataObserver2
        // hands to the adapter, so the list and the adapter must stay in step.
        HomeBean.HotDept hotDept = HomeFragment.getHotDeparts(mHomeFragment).get(position);
        StringBuilder sb = new StringBuilder();
        sb.append("http://portal.example/dept-main/").append(hotDept.id);
        WebActivity.start(mHomeFragment.getActivity(), sb.toString(), "科室主页");
    }
}
