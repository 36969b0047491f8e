/*
 * Shows each friend map as a row with a round avatar, name, title line and a message icon whose
 * image reflects unread messages. The items list is swapped whole through setItems. Clicks on the
 * avatar and the message icon go to a single ItemButtonClickListener, which can read the row index
 * from the message icon's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import com.brarevik.yimi.patient.R;

public class FriendListAdapter extends BaseAdapter implements View.OnClickListener {    private Context context;
    private List<Map<String, Object>> items;
    private FadeInImageListener imageLoadListener = new FadeInImageListener();
    private ItemButtonClickListener itemButtonListener;

    public FriendListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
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
        // Ids are just positions, so they do not follow a friend across setItems.
        return position;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        // notifyDataSetChanged makes the list ask getCount and getView again against the new list.
        super.notifyDataSetChanged();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.friend_list_adapter, null);
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
        TextView nameView = (TextView) convertView.findViewById(R.id.txt_diseasename);
        TextView hospitalView = (TextView) convertView.findViewById(R.id.txt_date);
        ImageView messageView = (ImageView) convertView.findViewById(R.id.iv_right);
        // The avatar URL is ApiClient.baseUrl joined with the row's pictureUrl, cropped to a
        // circle, with a placeholder until it loads. The context is the activity on top of
        // ActivityStackManager.
        Glide.with(ActivityStackManager.getInstance().peek()).load(ApiClient.baseUrl + items.get(position).get("pictureUrl").toString()).transform(new CircleCropTransformation(ActivityStackManager.getInstance().peek())).placeholder(R.drawable.image_placeholder)
                .into(avatarView);
        nameView.setText(items.get(position).get("friendsName").toString());
        hospitalView.setText(items.get(position).get("title").toString());
        avatarView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        // Only the message icon carries the row index as its tag; the avatar has none, so the
        // listener has to tell the two views apart.
        messageView.setTag(position);
        // newMsgCount must parse as an int. "3" shows the new-message icon, "0" shows the empty
        // one, and a non-numeric value throws.
        if (Integer.parseInt(items.get(position).get("newMsgCount").toString()) > 0) {
            messageView.setImageResource(R.drawable.friend_message_new);
        } else {
            messageView.setImageResource(R.drawable.friend_message_none);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (itemButtonListener != null) {
            itemButtonListener.onItemButtonClick(v);
        }
    }

    public void setItemButtonClickListener(ItemButtonClickListener listener) {
        this.itemButtonListener = listener;
    }
}
