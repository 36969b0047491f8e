/*
 * Binds the fragment's list of recharge-card maps to rows inflated from a caller-supplied layout.
 * Each row's views are cached in a RechargeCardViewHolder stored as the row's tag. A row shows the
 * card's topUpValue plus a fixed suffix, then switches on orderState. States 2 and 4 show the
 * balance and creation-time block, and state 3 shows pay and cancel buttons with the fragment as
 * their click listener. Every bound view is tagged with its position so a click handler can read
 * the row back. setItems swaps the list and triggers a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeableCardMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeCardAdapter extends BaseAdapter implements ListAdapter {
    
    final RechargeableCardMainFragment fragment;
    /**
     * A single field overwritten on each getView, so it refers only to the row being bound at that
     * moment.
     */
    private RechargeCardViewHolder holder = null;
    private Context context = null;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Layout resource from the caller; it must contain all seven view IDs looked up in getView, or
     * findViewById returns null and binding fails.
     */
    private int layoutResId = 0;
    
    public RechargeCardAdapter(
            final RechargeableCardMainFragment rechargeablecardmainfragment, final Context mcontext, int i, List<Map<String, Object>> list) {
        super();
        fragment = rechargeablecardmainfragment;
        context = mcontext;
        items = list;
        layoutResId = i;
    }
    
    public void setItems(List<Map<String, Object>> list) {
        items = list;
        super.notifyDataSetChanged();
    }
    
    public int getCount() {
        // A null list given to the constructor or setItems makes getCount throw
        // NullPointerException.
        return items.size();
    }
    
    public Object getItem(int i) {
        return items.get(i);
    }
    
    public long getItemId(int i) {
        return (long) i;
    }
    
    public View getView(int position, View view, ViewGroup viewgroup) {
        View viewList;
        // A null view means no recycled row is available, so a new row and holder are built;
        // otherwise the holder kept in the recycled view's tag is reused.
        if (view == null) {
            // Inflation and holder setup run while holding the fragment's monitor.
            synchronized (fragment) {
                // Inflating against the parent with attachToRoot false applies the parent's layout
                // params without adding the row to it; the list view adds the row itself.
                viewList = fragment.getActivity().getLayoutInflater().inflate(layoutResId, viewgroup, false);
                holder = new RechargeCardViewHolder(this);
                TextView textview = (TextView) viewList.findViewById(R.id.recharge_cardamount);
                holder.valueText = textview;
                RelativeLayout relativelayout = (RelativeLayout) viewList.findViewById(R.id.recharge_cardinfo_row);
                holder.infoLayout = relativelayout;
                TextView textview1 = (TextView) viewList.findViewById(R.id.recharge_cardbalance);
                holder.balanceText = textview1;
                TextView textview2 = (TextView) viewList.findViewById(R.id.recharge_datetime);
                holder.timeText = textview2;
                RelativeLayout relativelayout1 = (RelativeLayout) viewList.findViewById(R.id.recharge_buttonlayout);
                holder.buttonLayout = relativelayout1;
                Button button = (Button) viewList.findViewById(R.id.recharge_paybutton);
                holder.payButton = button;
                Button button1 = (Button) viewList.findViewById(R.id.recharge_cancelbutton);
                holder.cancelButton = button1;
                viewList.setTag(holder);
            }
        } else {
            holder = (RechargeCardViewHolder) view.getTag();
            viewList = view;
        }
        
        // Tags are refreshed on every bind because a recycled row may have shown a different
        // position before.
        holder.valueText.setTag(Integer.valueOf(position));
        holder.balanceText.setTag(Integer.valueOf(position));
        holder.timeText.setTag(Integer.valueOf(position));
        holder.payButton.setTag(Integer.valueOf(position));
        holder.cancelButton.setTag(Integer.valueOf(position));
        // For a topUpValue of 50 the text becomes "50" followed by the fixed suffix; a missing key
        // appends "null".
        holder.valueText.setText(
                (new StringBuilder()).append(items.get(position).get("topUpValue")).append("\u5143\u5145\u503C\u5361").toString()
        );
        
        // A non-numeric orderState throws NumberFormatException. States other than 2, 3 and 4
        // leave visibility and texts as they were when the recycled row last showed another card.
        switch (Integer.valueOf(items.get(position).get("orderState").toString())) {
            case 2: // '\002'
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
                holder.balanceText.setText((new StringBuilder()).append("\u4F59\u989D\uFF1A").append(items.get(position).get("topUpBalance")).append("\u5143").toString());
                holder.timeText.setText((new StringBuilder()).append(items.get(position).get("createTime")).append(" \u8D2D\u4E70").toString());
                break;
                
            case 3: // '\003'
                holder.infoLayout.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                // The fragment is the listener for both buttons and can read the row position from
                // the button tags set above.
                holder.payButton.setOnClickListener(fragment);
                holder.cancelButton.setOnClickListener(fragment);
                break;
                
            case 4: // '\004'
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
                holder.balanceText.setText((new StringBuilder()).append("\u4F59\u989D\uFF1A").append(items.get(position).get("topUpBalance")).toString());
                holder.timeText.setText((new StringBuilder()).append(items.get(position).get("createTime")).append(" \u8D2D\u4E70").toString());
                break;
        }
        
        return viewList;
    }
}
