/*
 * Lists the departments held in the activity's items as rows of department_list_item, each showing
 * its deptName. The count, items and positions are read from activity.getItems() on every call.
 * The list must therefore be replaced before notifyDataSetChanged, as HospitalInfoHandler does.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;

import java.util.Map;

public class HospitalDepartmentAdapter extends BaseAdapter {
	final HospitalMainPageActivity activity;

	private HospitalDepartmentAdapter(HospitalMainPageActivity hospitalMainPageActivity) {
		activity = hospitalMainPageActivity;
	}

	// 第二个参数未使用
	public HospitalDepartmentAdapter(HospitalMainPageActivity hospitalMainPageActivity, HospitalInfoHandler handler) {
		this(hospitalMainPageActivity);
	}

	@Override
	public int getCount() {
		return activity.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return activity.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered. A recycled row already
		// carries its holder in its tag, so findViewById is skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.department_list_item, null);
			holder = new HospitalViewHolder(activity);
			holder.textView = (TextView) convertView.findViewById(R.id.hospitallistitemName);
			convertView.setTag(holder);
		} else {
			holder = (HospitalViewHolder) convertView.getTag();
		}
		// The row's text comes from the deptName of the map at this position.
		holder.textView.setText(""+ ((Map) activity.getItems().get(position)).get("deptName").toString());
		// The row's position is stored on the text view's tag.
		holder.textView.setTag(Integer.valueOf(position));
		return convertView;
	}
}
