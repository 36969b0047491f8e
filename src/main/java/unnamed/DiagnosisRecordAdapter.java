/*
 * Binds the diagnosis record list to swipeable rows: each row is a SlideView wrapping the inflated
 * case layout, with its holder cached in the tag. At most one row stays slid open at a time. Every
 * button click is forwarded, tagged with its row position, to one DiagnosisItemClickListener. Data
 * comes once through the constructor, which copies it, and later through setItems, which the
 * handler calls after each list change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.widget.listslidedelete.MessageItem;
import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView;
import com.handmark.pulltorefresh.library.widget.listslidedelete.SlideView.OnSlideListener;

import java.util.ArrayList;
import java.util.List;

import com.brarevik.yimi.patient.R;

public class DiagnosisRecordAdapter extends BaseAdapter implements View.OnClickListener, OnSlideListener {

    private Context context;
    private SlideView openedSlideView;
    private List<MessageItem> items;
    private DiagnosisItemClickListener itemListener;

    /**
     * The initial list is copied, so later changes to the caller's list do not show until setItems
     * is called.
     */
    public DiagnosisRecordAdapter(Context context, ArrayList<MessageItem> items) {
        this.context = context;
        this.items = new ArrayList<MessageItem>();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the given list itself, not a copy, so the caller's later mutations appear after the
     * next notifyDataSetChanged.
     */
    public void setItems(ArrayList<MessageItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideView slideView = (SlideView) convertView;
        DiagnosisRecordViewHolder holder;
        if (slideView == null) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.casehistory_list_adapter, null);

            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            // The content view must be set before the holder is built, because the holder's
            // lookups search the SlideView's children.
            holder = new DiagnosisRecordViewHolder(this, slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
        } else {
            holder = (DiagnosisRecordViewHolder) slideView.getTag();
        }
        MessageItem data = items.get(position);
        // Each bound row is collapsed, so a recycled row left open for another item does not
        // appear open here.
        data.slideView = slideView;
        data.slideView.shrink();

        // A null or empty case name falls back to the default name string.
        holder.caseNameView.setText((data.caseName == null || data.caseName.isEmpty()) ? context.getString(R.string.default_casName) : data.caseName);
        holder.createTimeView.setText(data.createTime);
        // Privacy state 0 offers to set privacy and 1 offers to cancel it; any other value leaves
        // the button text as it was.
        switch (data.caseAuth) {
            case 0:
                holder.authButton.setText(R.string.setprivacy);
                break;
            case 1:
                holder.authButton.setText(R.string.cancelprivacy);
                break;
        }
        // Positions are stored as tags so one shared click listener can tell which row a button
        // belongs to.
        holder.authButton.setTag(Integer.valueOf(position));
        holder.authButton.setOnClickListener(this);
        holder.deleteLayout.setTag(Integer.valueOf(position));
        holder.deleteLayout.setOnClickListener(this);
        holder.deleteIcon.setOnClickListener(this);
        holder.deleteIcon.setTag(Integer.valueOf(position));
        return slideView;
    }

    @Override
    public void onSlide(View view, int status) {
        // Sliding a different row collapses the one recorded as open, keeping a single open row.
        if (openedSlideView != null && openedSlideView != view) {
            openedSlideView.shrink();
        }

        // 2: the view has been slid open
        if (status == 2) {
            openedSlideView = (SlideView) view;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until setItemListener has been called.
        if (itemListener != null) {
            itemListener.onButtonClick(v);
        }
    }

    public void setItemListener(DiagnosisItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

}
