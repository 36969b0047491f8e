/*
 * Turns a list of article maps into rows for DeptArticaleListActivity's list view, one row per
 * map. ArticleResultHandler passes in the growing list through setData, which swaps the reference
 * and triggers a redraw. getView then fills each row from five keys of its map and hands the
 * preview image to the Universal Image Loader singleton.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarevik.yimi.patient.ui.finddoctor.DeptArticaleListActivity;

import java.util.List;
import java.util.Map;

public class ArticleListAdapter extends BaseAdapter
{
	final DeptArticaleListActivity activity;
	/**
	 * Each map must carry preView, articleName, articleSummary, publisherName and createTime,
	 * because getView calls toString on each value and a missing key throws.
	 */
	List<Map<String, Object>> items;

	public ArticleListAdapter(DeptArticaleListActivity activity, List items)
	{
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * Keeps the passed list itself rather than a copy, so later changes to that list appear on the
	 * next redraw.
	 */
	public void setData(List<Map<String, Object>> items)
	{
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is never reused.
		View inner = LayoutInflater.from(activity).inflate(R.layout.item_article_list, null);

		ImageView previewImage = (ImageView) inner.findViewById(R.id.listview_content_image);
		TextView nameText = (TextView) inner.findViewById(R.id.listview_article_name);
		TextView summaryText = (TextView) inner.findViewById(R.id.listview_article_summary);
		TextView publisherText = (TextView) inner.findViewById(R.id.listview_article_from);
		TextView createTimeText = (TextView) inner.findViewById(R.id.listview_article_time);

		// The image address is ApiClient.baseUrl with the item's preView text appended, so a
		// preView of "/a.jpg" loads the base followed by "/a.jpg".
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(position).get("preView").toString(), previewImage, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);

		nameText.setText(items.get(position).get("articleName").toString());
		summaryText.setText(items.get(position).get("articleSummary").toString());
		publisherText.setText(items.get(position).get("publisherName").toString());
		createTimeText.setText(items.get(position).get("createTime").toString());

		return inner;
	}
}
