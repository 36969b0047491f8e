/*
 * Opens the department home page for a tapped list row. It reads the row's department ID from the
 * fragment's items, starts DeptmentMainActivity with that ID in a bundle, and then finishes the
 * current activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.DepartmetListFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;

import java.util.Map;

public class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmetListFragment fragment;

    //进入科室主页
    @SuppressWarnings("unchecked")
    public DepartmentItemClickListener(final DepartmetListFragment f){
        fragment=f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter count are ignored. For example, with 20 items a tap at
        // position 20 does nothing.
        if (position<DepartmetListFragment.getAdapter(fragment).getCount()){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("departmentID", ((Map<Object, Object>) (DepartmetListFragment.getItems(fragment).get(position))).get("departmentID").toString());
            intent.putExtras(bundle);
            intent.setClass(fragment.getActivity(), DeptmentMainActivity.class);
            fragment.startActivity(intent);
            // Finishing after startActivity takes the list screen out of the task, so Back from
            // the department page does not return to it.
            fragment.getActivity().finish();
        }
    }
}
