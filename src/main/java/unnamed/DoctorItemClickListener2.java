/*
 * When a row of the doctor list is tapped, opens the doctor's main screen with that doctor's
 * memberID.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;

import java.util.Map;

public class DoctorItemClickListener2 implements AdapterView.OnItemClickListener {
	final DoctorListActivity activity;

	public DoctorItemClickListener2(DoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		// With 20 items in the adapter, a tap at position 20 or beyond does nothing.
		if (position < DoctorListActivity.getAdapter(activity).getCount()) {// 忽略超出数据范围的项
			System.out.println(position);
			// Each doctor map must hold a non-null memberID.
			DoctorMainActivity.launch(((Map) DoctorListActivity.getDoctors(activity).get(position)).get("memberID").toString());
		}
	}

}
