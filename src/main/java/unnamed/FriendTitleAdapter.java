/*
 * Binds a list of string-keyed maps to list rows, one row per map. Each row is inflated fresh, and
 * the item's "friendsName" and "title" values are copied into two name/title pairs. setItems swaps
 * the backing list and redraws the rows. onClick relays a clicked view to an
 * ItemButtonClickListener2 registered through setOnItemClickListener.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class FriendTitleAdapter extends BaseAdapter implements View.OnClickListener{
    Context context;
    List<Map<String, Object>> items;
    ItemButtonClickListener2 clickListener;

    /**
     * 构造函数
     */
    public FriendTitleAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no per-row state
        // carries over between positions.
        convertView = LayoutInflater.from(context).inflate(R.layout.friend_title_item, null);
        TextView name1 = (TextView)convertView.findViewById(R.id.name1);
        TextView title1 = (TextView)convertView.findViewById(R.id.title1);
        TextView name2 = (TextView)convertView.findViewById(R.id.name2);
        TextView title2 = (TextView)convertView.findViewById(R.id.title2);


        // Both pairs show the same item's values. A missing key makes get return null and toString
        // throw NullPointerException, so every map needs both keys.
        name1.setText(items.get(position).get("friendsName").toString());
        title1.setText(items.get(position).get("title").toString());
        name2.setText(items.get(position).get("friendsName").toString());
        title2.setText(items.get(position).get("title").toString());


        return convertView;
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

    public void setItems(List<Map<String,Object>> list)
    {
        // The list is kept by reference. notifyDataSetChanged then makes the ListView call
        // getCount and getView again against the new list.
        items=list;
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are dropped.
        if (clickListener!=null)
        {
            clickListener.onViewClick(v);
        }
    }

    /**
     * 设置点击监听器
     * @param listener 点击回调
     */
    public void setOnItemClickListener(ItemButtonClickListener2 listener){
        this.clickListener=listener;
    }
}
