/*
 * Binds article records, each a map from field name to value, to the rows of
 * DocArticaleListActivity's list. ArticleListHandler passes the grown list through setItems, which
 * asks the list to redraw, and getView then reads each row's fields by key.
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
import com.brarevik.yimi.patient.ui.finddoctor.DocArticaleListActivity;

import java.util.List;
import java.util.Map;

public class ArticleListAdapter2 extends BaseAdapter {
	final DocArticaleListActivity activity;
	/**
	 * Replaced as a whole by setItems; getCount reads its size, so it must be non-null before the
	 * list asks for rows.
	 */
	List<Map<String, Object>> items;

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The raw List is stored unchecked, so its elements must be maps or getView fails when it
	 * reads them.
	 */
	public ArticleListAdapter2(DocArticaleListActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public void setItems(List<Map<String, Object>> items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view passed in is ignored; with a
		// null parent the layout root's own parameters are not applied.
		view = LayoutInflater.from(activity).inflate(R.layout.activity_article_list_item, null);
		
		ImageView articleImageView = (ImageView) view.findViewById(R.id.article_pic_image);
		TextView articleTitleView = (TextView) view.findViewById(R.id.article_title_text);
		TextView articleSummaryView = (TextView) view.findViewById(R.id.article_summary_text);
		TextView publisherNameView = (TextView) view.findViewById(R.id.article_publisher_text);
		TextView createTimeView = (TextView) view.findViewById(R.id.article_create_time_text);
		
		// The preview path is appended to ApiClient.baseUrl; preView and the four text keys below
		// must all be present and non-null, since toString is called on each.
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(index).get("preView").toString(),
                articleImageView, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
		
		articleTitleView.setText(items.get(index).get("articleName").toString());
		articleSummaryView.setText(items.get(index).get("articleSummary").toString());
		publisherNameView.setText(items.get(index).get("publisherName").toString());
		createTimeView.setText(items.get(index).get("createTime").toString());
		
		return view;
	}
}
