/*
 * Adapter for a list of single-line text rows. The selected row has a white background and the
 * others are grey. An item may be an AddressBean, shown by name, or an AllDeptBean, shown by
 * level_one_name. Callers replace the data with setItems and move the selection with
 * setSelectedPosition, and both redraw the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.bean.AddressBean;
import com.brarevik.yimi.patient.bean.AllDeptBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文本可选中列表的adapter，选中项背景为白色。
 */
public class SelectableListAdapter<T> extends BaseAdapter {

    List<T> items;
    Context context;
    /**
     * Starts at 0, so the first row is marked before any selection is made; the value is not
     * checked against the item count.
     */
    int selectedPosition=0;

    public SelectableListAdapter(Context context){
        // items is still null at this point, so the adapter starts with an empty list and getCount
        // returns 0 until setItems is called.
        items = items == null ? new ArrayList<T>() : items;
        this.context = context;
    }

    /**
     * 设置option list，为null时忽略。
     */
    public void setItems(List<T> items){
        if(items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        notifyDataSetChanged();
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
        ViewHolder2 holder = null;
        if (convertView == null ) {
            convertView = View.inflate(context, R.layout.item_single_text_selectable, null);
            holder = new ViewHolder2(this);
            holder.label = (TextView) convertView.findViewById(R.id.option_list_item_text);
            convertView.setTag(holder);
        } else {
            // A reused row carries its holder in the tag, so findViewById is not needed again.
            holder = (ViewHolder2) convertView.getTag();
        }
        if(position == selectedPosition){
            holder.label.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else {
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }
        Object obj = items.get(position);
        // Only these two bean types set the row text.
        if(obj instanceof AddressBean) {
            AddressBean entryObj = (AddressBean)obj;
            holder.label.setText(entryObj.name);
        }
        else if(obj instanceof AllDeptBean) {
            AllDeptBean entryObj = (AllDeptBean)obj;
            holder.label.setText(entryObj.level_one_name);
        }
        return convertView;
    }

}
