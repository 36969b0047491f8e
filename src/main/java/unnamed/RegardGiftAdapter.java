/*
 * Backs a list of gift orders for RegardGiftMainFragment, where each order is a map read by key.
 * getView inflates a row only when no recycled view is offered and caches its children in an
 * OrderViewHolder kept as the view's tag. It then fills in the text, the gift picture, and a state
 * label and action button chosen from orderState. Clicks on the action button go to the fragment
 * itself, with the row position as the button's tag.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.mine.regardgift.RegardGiftMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegardGiftAdapter extends BaseAdapter implements ListAdapter {
    final RegardGiftMainFragment fragment;
    /**
     * This list is replaced wholesale by the constructor and by setOrders. The adapter holds the
     * caller's list reference, so getCount reflects later changes the caller makes to it.
     */
    private List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    private Context context;
    private int layoutRes;
    /**
     * Holds the holder of the row bound most recently. getView reassigns it on every call, so its
     * value only matters within one call.
     */
    private OrderViewHolder holder = null;

    /**
     * The first parameter is the fragment and the second is the Context. objects becomes the order
     * list and must not be null, since getCount calls size on it.
     */
    public RegardGiftAdapter(RegardGiftMainFragment context, Context context1, int resource, List objects) {
        super();
        fragment = context;
        this.context = context1;
        this.orders = objects;
        this.layoutRes = resource;

    }

    public void setOrders(List<Map<String, Object>> orders) {
        this.orders = orders;
        // The fragment's empty view is shown for an empty list and hidden otherwise, before the
        // adapter notifies its observers of the change.
        if (orders.isEmpty()) {
            RegardGiftMainFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            RegardGiftMainFragment.getEmptyView(fragment).setVisibility(View.GONE);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a row slot, not to a particular
        // order.
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            synchronized (fragment) {
                // Inflation goes through the fragment's activity, so getActivity must be non-null
                // while rows are built.
                convertView = fragment.getActivity().getLayoutInflater().inflate(layoutRes, parent, false);
                holder = new OrderViewHolder(this);
                holder.orderIdText = (TextView) convertView.findViewById(R.id.regardgift_item_orderid);
                holder.createTimeText = (TextView) convertView.findViewById(R.id.regardgift_item_createtime);
                holder.amountText = (TextView) convertView.findViewById(R.id.regardgift_item_amount);
                holder.messageText = (TextView) convertView.findViewById(R.id.regardgift_item_message);
                holder.extraText = (TextView) convertView.findViewById(R.id.regardgift_item_extra);
                holder.toNameText = (TextView) convertView.findViewById(R.id.regardgift_item_toname);
                holder.stateText = (TextView) convertView.findViewById(R.id.regardgift_item_state);
                holder.picture = (ImageView) convertView.findViewById(R.id.regardgift_item_gift);
                holder.actionButton = (Button) convertView.findViewById(R.id.regardgift_item_action);
                convertView.setTag(holder);
            }
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // The picture url is ApiClient.baseUrl followed by the order's giftPicture path. Every key
        // read from here on must be present, because toString on a missing value throws.
        ImageLoader.getInstance().displayImage(ApiClient.baseUrl + orders.get(position).get("giftPicture").toString(),
                holder.picture, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);

        holder.orderIdText.setText(orders.get(position).get("orderID").toString());
        holder.createTimeText.setText(orders.get(position).get("createTime").toString());
        holder.amountText.setText(orders.get(position).get("amount").toString());
        holder.messageText.setText(orders.get(position).get("giftMessage").toString());
        holder.extraText.setVisibility(View.GONE);
        holder.toNameText.setText(orders.get(position).get("toName").toString());
        holder.actionButton.setOnClickListener(fragment);
        // The tag is the Integer position, which the fragment's onClick can read back to find the
        // order in the list.
        holder.actionButton.setTag(position);
        // orderState must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. For example, "3" gives the awaiting-payment label with a pay
        // button.
        int orderstatus = Integer.valueOf(orders.get(position).get("orderState").toString());
        System.out.println(orderstatus);
        // States 0 to 5 each set a fixed label and button text, and 2 and 4 both offer delete. Any
        // other number blanks both texts, so a recycled row keeps no stale label.
        switch (orderstatus) {
            case 0:
                holder.stateText.setText("待确认");
                holder.actionButton.setText("确认");
                break;
            case 1:
                holder.stateText.setText("待执行");
                holder.actionButton.setText("执行");
                break;
            case 2:
                holder.stateText.setText("已完成");
                holder.actionButton.setText("删除");
                break;
            case 3:
                holder.stateText.setText("待支付");
                holder.actionButton.setText("支付");
                break;
            case 4:
                holder.stateText.setText("无效");
                holder.actionButton.setText("删除");
                break;
            case 5:
                holder.stateText.setText("全部");
                holder.actionButton.setText("全部");
                break;
            default:
                holder.stateText.setText("");
                holder.actionButton.setText("");
        }
        return convertView;
    }
}
