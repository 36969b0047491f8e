/*
 * Deprecated list adapter over a list of maps that inflates one two-row layout per position. It
 * fills both name/title pairs from the friendsName and title entries of that position's map. It
 * also acts as a click listener, passing clicked views to an optional FriendItemButtonListener
 * given through setListener. setItems replaces the backing list and asks the attached list view to
 * redraw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

@Deprecated
public class FriendListAdapter2 extends BaseAdapter implements View.OnClickListener {
    
    Context context;
    List<Map<String, Object>> items;
    FriendItemButtonListener listener;
    
    public FriendListAdapter2(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // items has to be non-null; the constructor and setItems store the reference exactly as
        // given.
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return position;
    }
    
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        // notifyDataSetChanged makes the attached list view query getCount and getView again for
        // the new list.
        super.notifyDataSetChanged();
    }
    
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, hence the ViewHolder
        // lint suppression; a null parent means the item root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.friend_detailtwoitems, null);
        TextView nameText1 = (TextView) view.findViewById(R.id.friend_name_1);
        TextView titleText1 = (TextView) view.findViewById(R.id.friend_title_1);
        TextView nameText2 = (TextView) view.findViewById(R.id.friend_name_2);
        TextView titleText2 = (TextView) view.findViewById(R.id.friend_title_2);
        
        // Both halves read the same map at position; a missing friendsName or title key throws
        // NullPointerException on toString.
        nameText1.setText(items.get(position).get("friendsName").toString());
        titleText1.setText(items.get(position).get("title").toString());
        nameText2.setText(items.get(position).get("friendsName").toString());
        titleText2.setText(items.get(position).get("title").toString());
        
        return view;
    }
    
    @Override
    public void onClick(View v) {
        // Clicks that arrive before setListener has been called are ignored.
        if (listener != null) {
            listener.onButtonClick(v);
        }
    }
    
    public void setListener(FriendItemButtonListener listener) {
        this.listener = listener;
    }

}
