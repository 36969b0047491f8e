/*
 * Feeds a grid of honor images for MyGridViewActivity. getCount and getItem read straight from the
 * item list. getView makes or reuses an ImageView cell and hands the image load to the shared
 * ImageLoader with the thumbnail options and the fade-in listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarevik.yimi.patient.ui.finddoctor.MyGridViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Grid adapter over a doctor's honors. Each cell shows the image whose path, relative to
 * ApiClient.baseUrl, is under the "honor" key.
 */
public class MyGridAdapter extends BaseAdapter {
	final MyGridViewActivity activity;
	/**
	 * This is the caller's own list object, so changes the caller makes show once the adapter is
	 * notified.
	 */
	List<Map<String, Object>> items;

	public MyGridAdapter(MyGridViewActivity activity, List<Map<String, Object>> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Recycled cells come from this method, which only makes ImageViews, so the cast holds.
		ImageView imageView = (ImageView) view;
		if (imageView == null) {
			imageView = new ImageView(activity);
			// 100 dp in pixels: at density 2.0 the cell is 200 px tall, and its width fills the
			// column.
			int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The path is appended to baseUrl with no separator added, so one of the two must supply
		// the slash.
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(index).get("honor").toString(),
				imageView, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);
		return imageView;
	}
}
