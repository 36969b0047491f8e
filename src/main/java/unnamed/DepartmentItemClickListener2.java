/*
 * Opens DeptmentMainActivity for the tapped department and passes its departmentID as a string
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.finddoctor.DepartmentListActivity;
import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;

public class DepartmentItemClickListener2 implements AdapterView.OnItemClickListener
{
	final DepartmentListActivity activity;

	public DepartmentItemClickListener2(DepartmentListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions at or past the adapter's count are ignored; with five departments loaded,
		// position 5 does nothing. Rows are read from activity.dataList, the same list
		// DepartmentResultHandler gives the adapter, so the indexes line up.
		if (position < DepartmentListActivity.getAdapter(activity).getCount())
		{
			System.out.println(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The row map must contain departmentID, because toString on a missing value throws.
			bundle.putString("departmentID", activity.dataList.get(position).get("departmentID").toString());
			intent.putExtras(bundle);
			intent.setClass(activity, DeptmentMainActivity.class);
			activity.startActivity(intent);
		}
	}
}
