/*
 * Row clicks in the home screen's hot-department list open DepartMainActivity with that
 * department's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.homepage.HomeFragment;

public class HotDeptItemClickListener implements AdapterView.OnItemClickListener
{
	final private HomeFragment fragment;

	public HotDeptItemClickListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The clicked position indexes getHotDeptList, so that list must match the shown rows.
		DepartMainActivity.start(HomeFragment.getHotDeptList(fragment).get(position).id);
	}
}
