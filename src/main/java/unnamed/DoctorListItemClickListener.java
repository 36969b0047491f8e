/*
 * Opens DoctorMainActivity for the tapped doctor row, passing that row's memberID in the extras
 * under the key memberID.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListFragment;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

public class DoctorListItemClickListener implements AdapterView.OnItemClickListener {
	
	final DoctorListFragment fragment;
	
	public DoctorListItemClickListener(DoctorListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// A position equal to the adapter's count lies one past the last data row, so a tap there
		// opens nothing.
		if(position!=DoctorListFragment.getAdapter(fragment).getCount()){
			System.out.println(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The fragment's doctor list is indexed by the raw position, so it must hold the adapter's
		// rows in the same order.
		bundle.putString("memberID", DoctorListFragment.getDoctors(fragment).get(position).get("memberID").toString());
		intent.putExtras(bundle);
		intent.setClass(fragment.getActivity(), DoctorMainActivity.class);
		fragment.startActivity(intent);
		}
		
	}

}
