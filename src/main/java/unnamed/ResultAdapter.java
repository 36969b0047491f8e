/*
 * Builds the rows of the search result list. It picks one of four row layouts from the activity's
 * current searchType and fills each from a map of fields for that hit. Doctor rows get friend
 * add/remove buttons, and department rows get a bed button that starts a department search.
 * updateData swaps the whole list and redraws, so the activity's searchType and the items given
 * must always be of the same kind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarevik.yimi.patient.ui.finddoctor.SearchResultActivity;
import com.brarevik.yimi.patient.util.CircleImageView;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewHolder")
public class ResultAdapter extends BaseAdapter {
    /**
     * One map per search hit. Which keys each map needs depends on the activity's searchType when
     * rows are drawn.
     */
    List<Map<String, Object>> items;
    final SearchResultActivity activity;

    /**
     * The raw List is stored as given. It is assumed to hold Map<String, Object> elements, and any
     * other element type fails when getView reads it.
     */
    public ResultAdapter(SearchResultActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Replaces the list reference rather than copying it, then notifies the list view so it asks
     * again for the count and the rows.
     */
    public void updateData(List<Map<String, Object>> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change whenever updateData swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView icon;
        TextView mainText;
        TextView detailText;
        Button footAddBt;
        // The layout is chosen when each row is drawn, not when data arrives. If searchType
        // changes before updateData brings matching items, rows read keys that may be missing.
        switch (activity.searchType) {
            case FIND_DOCTOR: {
                // Each case inflates a new row. Every key read below must be present, because a
                // missing key gives null and toString then throws NullPointerException.
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_result, null);
                icon = (ImageView) convertView.findViewById(R.id.icon);
                mainText = (TextView) convertView.findViewById(R.id.main_text);
                detailText = (TextView) convertView.findViewById(R.id.detail_text_1);
                footAddBt = (Button) convertView.findViewById(R.id.foot_add_bt);
                TextView detailText2 = (TextView) convertView.findViewById(R.id.detail_text_2);
                TextView detailText3 = (TextView) convertView.findViewById(R.id.detail_text_3);
                // The image URL is ApiClient.baseUrl followed by the item's relative path. For
                // example, a pictureUrl of "/a.jpg" loads baseUrl + "/a.jpg".
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("pictureUrl").toString(), icon, ImageOptions.avatarOptions, ImageOptions.fadeInListener);
                mainText.setText(items.get(position).get("name").toString());
                detailText.setText(items.get(position).get("userTitle").toString());
                detailText2.setText(items.get(position).get("hosName").toString());
                detailText3.setText(items.get(position).get("deptName").toString());
                // The avatar and the friend button each get their own listener. The friend
                // listener holds this row's position so it can find the doctor later.
                icon.setOnClickListener(new DoctorHomeClickListener(this));
                footAddBt.setOnClickListener(new FriendClickListener(this, position));
                // Only the exact strings "true" and "false" change the button background. Any
                // other value keeps the layout's default background.
                if (items.get(position).get("isFriend").toString().equals("true")) {
                    footAddBt.setBackgroundResource(R.drawable.search_remove);
                } else if (items.get(position).get("isFriend").toString().equals("false")) {
                    footAddBt.setBackgroundResource(R.drawable.search_add);
                }
                break;
            }
            case FIND_HOSPITAL: {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_result_hospital, null);
                icon = (ImageView) convertView.findViewById(R.id.preview);
                mainText = (TextView) convertView.findViewById(R.id.hospital_name);
                TextView detailText2 = (TextView) convertView.findViewById(R.id.hospital_level);
                TextView detailText3 = (TextView) convertView.findViewById(R.id.hospital_character);
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("hosPicture").toString(),
                        icon, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
                mainText.setText(items.get(position).get("hosName").toString());
                detailText2.setText(items.get(position).get("hosLevel").toString());
                // character is optional. Without that key the text view keeps its layout text
                // instead of throwing.
                if (items.get(position).containsKey("character")) detailText3.setText(items.get(position).get("character").toString());
                break;
            }
            case FIND_DEPARTMENTS: {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_result_department, null);
                icon = (ImageView) convertView.findViewById(R.id.department_icon);
                mainText = (TextView) convertView.findViewById(R.id.department_name);
                detailText = (TextView) convertView.findViewById(R.id.department_introduction);
                Button footBedBt = (Button) convertView.findViewById(R.id.foot_bed_bt);
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("deptPicture").toString(), icon, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
                mainText.setText(items.get(position).get("deptName").toString());
                // The introduction is HTML markup and is rendered as styled text by Html.fromHtml.
                detailText.setText(Html.fromHtml(items.get(position).get("deptIntroduction").toString()));

                // Boolean.valueOf gives true only for "true", ignoring case, so any other value,
                // such as "1", hides the bed button.
                if (!Boolean.valueOf(items.get(position).get("isOpenBedApply").toString())) {
                    footBedBt.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden. A hidden button gets no
                // taps, so this has no effect there.
                footBedBt.setOnClickListener(new DepartmentClickListener(this, position));
                break;
            }
            case FIND_ARTICALE: {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_result_article, null);
                CircleImageView preview = (CircleImageView) convertView.findViewById(R.id.preview);
                TextView articaleTitle = (TextView) convertView.findViewById(R.id.articale_title);
                TextView articaleInfo = (TextView) convertView.findViewById(R.id.articale_info);
                TextView publisherName = (TextView) convertView.findViewById(R.id.publisher_namer);
                TextView createTime = (TextView) convertView.findViewById(R.id.create_time);

                // The article preview uses the same baseUrl prefix as the other cases and is shown
                // in a circular image view.
                ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("preView").toString(), preview, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
                articaleTitle.setText(items.get(position).get("articleName").toString());
                articaleInfo.setText(items.get(position).get("articleInfo").toString());
                publisherName.setText(items.get(position).get("publisherName").toString());
                createTime.setText(items.get(position).get("createTime").toString());
                break;
            }
        }
        return convertView;
    }
}
