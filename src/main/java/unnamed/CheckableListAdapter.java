/*
 * List adapter for text rows, each with a check image shown only where the matching flag is true.
 * items and checkedStates are parallel lists read by position, so checkedStates must hold at least
 * getCount() entries and no nulls, since each Boolean is unboxed in getView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;

public class CheckableListAdapter extends BaseAdapter
{
	Context context;
	List<String> items;
	List<Boolean> checkedStates;

	public CheckableListAdapter(Context context, List<String> items, List<Boolean> checkedStates)
	{
		this.context = context;
		this.items = items;
		this.checkedStates = checkedStates;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated for each position and convertView is ignored.
		View inner = LayoutInflater.from(context).inflate(R.layout.sp_img_layout, null);

		TextView keyText = (TextView) inner.findViewById(R.id.tvFirTitile);

		ImageView isIcoImage = (ImageView) inner.findViewById(R.id.isImg);

		keyText.setText(items.get(position));
		// Flags are only read here, so changing a row's mark means updating checkedStates in place
		// and calling notifyDataSetChanged.
		if (checkedStates.get(position))
			isIcoImage.setVisibility(View.VISIBLE);
		else
			isIcoImage.setVisibility(View.GONE);

		return inner;
	}
}
