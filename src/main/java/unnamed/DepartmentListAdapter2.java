/*
 * Shows one department name per row, taken from each map's deptName, and also serves as a click
 * listener that passes clicks on to an optional ItemClickCallback. DepartmentResultHandler calls
 * setData with the activity's growing list after each page.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

public class DepartmentListAdapter2 extends BaseAdapter implements View.OnClickListener
{
	Context context;
	List<Map<String, Object>> items;
	/**
	 * Receives forwarded clicks; while it is null, clicks are dropped.
	 */
	ItemClickCallback listener;

	public DepartmentListAdapter2(Context context, List<Map<String, Object>> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each call inflates a fresh row, and convertView is not reused.
		View inner = LayoutInflater.from(context).inflate(R.layout.item_department_list, null);

		TextView departmentNameText = (TextView) inner.findViewById(R.id.department_list_name);
		departmentNameText.setText(items.get(position).get("deptName").toString());

		return inner;
	}

	/**
	 * Stores the given list itself, so this adapter and the activity's dataList share one list.
	 */
	public void setData(List<Map<String, Object>> items)
	{
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view)
	{
		if (this.listener != null)
		{
			this.listener.onItemClicked(view);
		}
	}
}
