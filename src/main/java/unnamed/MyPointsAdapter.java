/*
 * List adapter that shows one points record per row, each record a map read by key. getView
 * inflates the row layout through the fragment's activity, keeps the four text views in a
 * ViewHolder4 stored as the view tag, and fills them from the map at that position. refreshData
 * swaps in a new list and tells the list view to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.mypoints.MyPointsMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointsAdapter extends BaseAdapter implements ListAdapter {
	
	final MyPointsMainFragment fragment;
	private Context context;
	private ViewHolder4 holder = null;
	private List<Map<String,Object>> items = new ArrayList<>();
	private int layoutRes;
	
	public MyPointsAdapter(MyPointsMainFragment fragment, Context _context, int _layoutRes, List _items) {
        super();
        this.fragment = fragment;
        context = _context;
        items = _items;
        layoutRes = _layoutRes;
    }
	
	/**
	 * 数据刷新
	 * @param content	刷新后的数据
	 * 
	 */
	public void refreshData(List<Map<String,Object>> content) {
		// Keeps the passed list itself, not a copy, so records the caller adds later appear on the
		// next redraw.
		items = content;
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
	public View getView(int position, View v, ViewGroup parent) {
		
		// A null view means there is no recycled row, so a new one is inflated and its holder
		// attached; otherwise the holder is read back from the tag.
		if (v == null) {
			synchronized (fragment) {
				// 加载item控件们
				v = fragment.getActivity().getLayoutInflater().inflate(layoutRes, parent, false);

				holder = new ViewHolder4(this);
				holder.titleText = (TextView) v.findViewById(R.id.income_tv_title);
				holder.fromNameText = (TextView) v.findViewById(R.id.income_tv_doctor_name);
				holder.amountText = (TextView) v.findViewById(R.id.income_tv_amount);
				holder.timeText = (TextView) v.findViewById(R.id.income_tv_time);
				v.setTag(holder);
			}
		} else {
			holder = (ViewHolder4) v.getTag();
		}
		
		// paymentType, fromName, isIncome, payment and createTime must all be present. A missing
		// key throws NullPointerException, and a non-numeric paymentType or isIncome throws
		// NumberFormatException.
		int paymentType = Integer.valueOf(items.get(position).get("paymentType").toString());
		Logger.log("paymentType",paymentType + "");
		// Type 8 takes its title from a string resource, types 9, 10 and 13 use fixed text, and
		// any other value gets a fallback label.
		switch (paymentType) {
			case 8:
				holder.titleText.setText(fragment.getString(R.string.constant_reward));
				break;
			case 9:
				holder.titleText.setText("心意礼物");
				break;
			case 10:
				holder.titleText.setText("感谢信");
				break;
			case 13:
				holder.titleText.setText("注册奖励");
				break;
			default:
				holder.titleText.setText("未知类型");
				break;
		}
		
		holder.fromNameText.setText(items.get(position).get("fromName").toString());
		// isIncome 0 or 1 sets a leading label, and payment is then appended after it; for
		// example, 1 with payment 5 shows the income label followed by 5.
		switch(Integer.valueOf(items.get(position).get("isIncome").toString())) {
			case 0:
				holder.amountText.setText("支出");
				break;
			case 1:
				holder.amountText.setText("收入");
				break;
			default:
				break;
		}
		holder.amountText.append(items.get(position).get("payment").toString());
		holder.timeText.setText(items.get(position).get("createTime").toString());
		return v;
	}

}
