/*
 * Renders referral-award entries in a list and reuses row views through a
 * RecommendedAwardViewHolder stored as each row's tag. Rows are inflated from the layout id given
 * at construction, using the fragment's activity inflater. Each row shows "recommendedName" and
 * "payment" plus a currency suffix, with the tag view hidden and its container invisible.
 * RecommendedAwardsHandler feeds new data through setItems, which replaces the list and triggers a
 * redraw.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.mine.recommendedawards.RecommendedAwardsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐奖励列表适配器
 */
public class RecommendedAwardsAdapter extends BaseAdapter implements ListAdapter {

	final RecommendedAwardsMainFragment fragment;
	private Context context = null;
	private List<Map<String, Object>> items = new ArrayList<Map<String,Object>>();
	/**
	 * Shared across getView calls, this always points to the holder of the row bound most
	 * recently.
	 */
	private RecommendedAwardViewHolder holder = null;
	private int layoutResId; // item的布局id

	public RecommendedAwardsAdapter(RecommendedAwardsMainFragment fragment, Context context, int layoutResId,
			List items) {
		super();
		this.fragment = fragment;
		this.context = context;
		// A null list keeps the empty default, so getCount returns 0 instead of throwing.
		if (items != null) {
			this.items = items;
		}
		this.layoutResId = layoutResId;
	}

	public void setItems(List<Map<String, Object>> orderDetailList) {
		this.items = orderDetailList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only newly inflated rows look up child views and hide the tag. Recycled rows get their
		// holder back from the tag, so findViewById runs once per row.
		if (convertView == null) {
			synchronized (fragment) {
				// The fragment must be attached, because getActivity supplies the inflater.
				// Passing attachToRoot false leaves adding the row to the ListView.
				convertView = fragment.getActivity().getLayoutInflater().inflate(layoutResId, parent, false);
				holder = new RecommendedAwardViewHolder(this);
				holder.nameView = (TextView) convertView.findViewById(R.id.recomend_name_item);
				holder.paymentView = (TextView) convertView.findViewById(R.id.payment_item);
				holder.tagView = (TextView) convertView.findViewById(R.id.tag_item);
				holder.tagView.setVisibility(View.GONE);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_tag_item);
				holder.layout.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			}
		}else {
			holder = (RecommendedAwardViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).get("recommendedName").toString());
		// The currency string resource is appended directly: a payment of 20 shows "20" followed
		// by that text.
		holder.paymentView.setText(items.get(position).get("payment").toString() + fragment.getString(R.string.yuan));
		return convertView;
	}

}
