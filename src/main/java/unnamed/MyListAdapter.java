/*
 * Adapts a list of maps for MyListActivity. It draws one of four row layouts, articles, notes,
 * gifts or messages, chosen by the activity's current list type. Each getView inflates a new row,
 * finds its views, and fills them from keys of the map at that position, loading images through
 * the shared ImageLoader.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.MyListActivity;

import java.util.List;
import java.util.Map;

public class MyListAdapter extends BaseAdapter {
    final MyListActivity activity;
    /**
     * Every map must hold the keys its list type reads. Each value has toString() called on it, so
     * a missing key fails the row.
     */
    List<Map<String, Object>> items;

    /**
     * The raw List is stored as given, not copied, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public MyListAdapter(MyListActivity activity, List list) {
        super();
        this.activity = activity;
        this.items = list;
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
        // The position serves as the ID, so IDs are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read on every call, so switching the activity's list type changes how all
        // rows are drawn on the next refresh.
        switch (MyListActivity.getListType(activity)) {
            case articles:
                // A new row is inflated every time, whatever convertView holds, so its views start
                // in the layout's default state.
                convertView = LayoutInflater.from(activity).inflate(R.layout.my_list_articles, null);
                ImageView preViewView = (ImageView) convertView.findViewById(R.id.my_list_articles_preView);
                TextView articlesTitleView = (TextView) convertView.findViewById(R.id.my_list_articles_title);
                TextView articlesSummaryView = (TextView) convertView.findViewById(R.id.my_list_articles_summary);
                TextView articlesPublisherView = (TextView) convertView.findViewById(R.id.my_list_articles_publisher);
                TextView articlesTimeView = (TextView) convertView.findViewById(R.id.my_list_articles_time);
                // Image paths are relative and get ApiClient.baseUrl prepended. For example, a
                // preView value of "a.jpg" is loaded from baseUrl followed by "a.jpg".
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl +
                                items.get(position).get("preView").toString(),
                        preViewView,
                        ImageOptions.thumbnailOptions,
                        ImageOptions.fadeInListener);
                articlesTitleView.setText(items.get(position).get("articleName").toString());
                articlesSummaryView.setText(items.get(position).get("articleSummary").toString());
                articlesPublisherView.setText(items.get(position).get("publisherName").toString());
                articlesTimeView.setText(items.get(position).get("createTime").toString());
                break;
            case notes:
                convertView = LayoutInflater.from(activity).inflate(R.layout.my_list_notes, null);
                TextView notesViewContentView = (TextView) convertView.findViewById(R.id.my_list_notes_content);
                TextView notesViewTimeView = (TextView) convertView.findViewById(R.id.my_list_notes_time);
                notesViewContentView.setText(items.get(position).get("notesContent").toString());
                notesViewTimeView.setText(items.get(position).get("createTime").toString());
                break;
            case gifts:
                convertView = LayoutInflater.from(activity).inflate(R.layout.my_list_gifts, null);
                ImageView giftPictureView = (ImageView) convertView.findViewById(R.id.my_list_gifts_giftPicture);
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl +
                                items.get(position).get("giftPicture").toString(),
                        giftPictureView,
                        ImageOptions.thumbnailOptions,
                        ImageOptions.fadeInListener);
                TextView giftsIDView = (TextView) convertView.findViewById(R.id.my_list_gifts_ID);
                TextView giftsTimeView = (TextView) convertView.findViewById(R.id.my_list_gifts_time);
                TextView giftsPriceView = (TextView) convertView.findViewById(R.id.my_list_gifts_price);
                TextView giftsMessageView = (TextView) convertView.findViewById(R.id.my_list_gifts_message);
                TextView giftsNickNameView = (TextView) convertView.findViewById(R.id.my_list_gifts_nickName);
                TextView giftsToNameView = (TextView) convertView.findViewById(R.id.my_list_gifts_toName);
                // The gift fields append the value to the label text already set in the layout.
                // This works because each row is freshly inflated; on a reused view the value
                // would be added again.
                giftsIDView.setText(giftsIDView.getText().toString() +
                        items.get(position).get("giftID").toString());
                giftsTimeView.setText(giftsTimeView.getText().toString() +
                        items.get(position).get("giftTime").toString());
                giftsPriceView.setText(giftsPriceView.getText().toString() +
                        items.get(position).get("giftPrice").toString());
                giftsMessageView.setText(giftsMessageView.getText().toString() +
                        items.get(position).get("giftMessage").toString());
                giftsNickNameView.setText(giftsNickNameView.getText().toString() +
                        items.get(position).get("nickName").toString());
                // toName replaces the view's text instead of being appended to a label.
                giftsToNameView.setText(items.get(position).get("toName").toString());
                break;
            case messages:
                convertView = LayoutInflater.from(activity).inflate(R.layout.my_list_messages, null);
                TextView messageTitleView = (TextView) convertView.findViewById(R.id.my_list_messages_title);
                TextView messageContentView = (TextView) convertView.findViewById(R.id
                        .my_list_messages_content);
                TextView messageSendTimeView = (TextView) convertView.findViewById(R.id
                        .my_list_messages_sendTime);
                TextView messageMessageToView = (TextView) convertView.findViewById(R.id
                        .my_list_messages_messageTo);
                messageTitleView.setText(items.get(position).get("msgTitle").toString());
                messageContentView.setText(items.get(position).get("msgContent").toString());
                messageSendTimeView.setText(items.get(position).get("sendTime").toString());
                messageMessageToView.setText(items.get(position).get("msgToName").toString());
                break;
        }
        // For a list type outside the four cases, the incoming convertView is returned unchanged,
        // which may be null.
        return convertView;
    }
}
