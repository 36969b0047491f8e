/*
 * Opens the bed-booking fragment for one department row. On click it copies four row values into a
 * map and a bundle and builds a BookBedMainFragment from both. It then registers the fragment on
 * the hosting BookBedActivity and shows it over the list fragment in one back-stack transaction.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

import java.util.HashMap;
import java.util.Map;

class DepartmentBookClickListener implements View.OnClickListener {

    final DepartmentListAdapter adapter;
    final int position;

    /**
     * position is fixed per row when getView creates the listener, and it indexes the adapter's
     * current items only when a click happens.
     */
    DepartmentBookClickListener(DepartmentListAdapter a, final int pos){
        adapter=a;
        position=pos;
    }

    @Override
    public void onClick(View v) {
        // Each of the four keys must be present in the row map, because a missing one makes
        // toString throw NullPointerException before any fragment is built.
        Map<String, String> inputParams = new HashMap<String, String>();
        // These four values go both to the constructor map and to the bundle.
        inputParams.put("departmentID", adapter.items.get(position).get("departmentID").toString());
        inputParams.put("deptName", adapter.items.get(position).get("deptName").toString());
        // The row stores the hospital ID under "hosID", while the fragment receives it as
        // "hospitalID".
        inputParams.put("hospitalID", adapter.items.get(position).get("hosID").toString());
        inputParams.put("hosName", adapter.items.get(position).get("hosName").toString());
        Bundle bundle = new Bundle();
        bundle.putString("departmentID", adapter.items.get(position).get("departmentID").toString());
        bundle.putString("deptName", adapter.items.get(position).get("deptName").toString());
        bundle.putString("hospitalID", adapter.items.get(position).get("hosID").toString());
        bundle.putString("hosName", adapter.items.get(position).get("hosName").toString());
        FragmentTransaction fragmentTransaction = adapter.fragment.getFragmentManager().beginTransaction();
        BookBedMainFragment fragment = new BookBedMainFragment(inputParams);
        fragment.setArguments(bundle);
        ((BookBedActivity) adapter.fragment.getActivity()).mainFragment = fragment;
        fragment.setOutsideClickListener(((BookBedActivity) adapter.fragment.getActivity()));
        fragmentTransaction.add(R.id.bcoordinatorLayOut, fragment);
        // The list fragment is hidden rather than removed, and with addToBackStack the Back key
        // pops this transaction and shows the list again.
        fragmentTransaction.hide(adapter.fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
