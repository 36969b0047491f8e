/*
 * Backs the friend list. Each row shows one friend map's avatar (ApiClient.baseUrl plus
 * pictureUrl), its friendsName, and a header icon chosen by newMsgCount. Avatar and header clicks
 * all reach this adapter's onClick, which passes them to the single ItemActionListener set through
 * setItemActionListener. The header carries its row index as a tag so the receiver can find the
 * friend. setData swaps in a new list and redraws.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevik.yimi.patient.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class FriendAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Map<String, Object>> friends;
    /**
     * One image-loading listener instance serves every row.
     */
    private FadeInImageListener imageLoadingListener = new FadeInImageListener();
    private ItemActionListener itemActionListener;

    public FriendAdapter(Context cx, List<Map<String, Object>> fs) {
        this.context = cx;
        this.friends = fs;
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<Map<String, Object>> fs) {
        // The caller's list is kept by reference, not copied, so later edits to it show on the
        // next redraw.
        this.friends = fs;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row.
        View v = LayoutInflater.from(context).inflate(R.layout.item_friend,
                null);
        ImageView picture = (ImageView) v.findViewById(R.id.friend_avatar);
        TextView contentName = (TextView) v.findViewById(R.id.txt_item_title);
        TextView contentDoctorName = (TextView) v
                .findViewById(R.id.txt_department_name);
        contentDoctorName.setVisibility(View.INVISIBLE);

        ImageView header = (ImageView) v.findViewById(R.id.iv_header_img);
        if (friends.size() > 0) {
            // A missing pictureUrl or friendsName value makes toString throw, so every map needs
            // both keys.
            ImageLoader.getInstance().displayImage(
                    ApiClient.baseUrl
                            + friends.get(position).get("pictureUrl").toString(), picture,
                    ImageOptions.avatarOptions, imageLoadingListener);
            contentName.setText(friends.get(position).get("friendsName")
                    .toString());
        }

        picture.setOnClickListener(this);

        header.setOnClickListener(this);
        header.setTag(position);

        // newMsgCount must hold an integer string: "3" shows the unread indicator and "0" the
        // plain icon.
        if (Integer.parseInt(friends.get(position).get("newMsgCount").toString()) > 0) {
            header.setImageResource(R.drawable.nav_msg_indicator);
        } else {
            header.setImageResource(R.drawable.nav_msg);
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener has been set.
        if (itemActionListener != null) {
            itemActionListener.onItemButtonClick(v);
        }
    }

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }
}
