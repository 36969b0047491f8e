/*
 * Turns gift records, each a map keyed by field name, into rows of DocGiftListActivity's list.
 * Each row shows a picture loaded from the server and six text fields. GiftListHandler passes the
 * grown list back through setItems, which redraws the list.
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
import com.brarevik.yimi.patient.ui.finddoctor.DocGiftListActivity;

import java.util.List;
import java.util.Map;

public class GiftListAdapter extends BaseAdapter {
	final DocGiftListActivity activity;
	/**
	 * Replaced as a whole by setItems and read by getCount, so it must be non-null once the list
	 * is shown.
	 */
	List<Map<String, Object>> items;

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The raw List is stored unchecked and must hold maps.
	 */
	public GiftListAdapter(DocGiftListActivity activity, List items) {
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
		// A new row is inflated on every call and the recycled view is ignored, with no parent
		// attached.
		view = LayoutInflater.from(activity).inflate(R.layout.activity_doc_gift_list_item, null);
		
		ImageView giftImageView = (ImageView) view.findViewById(R.id.gift_pic_img);
		// giftPicture is a path joined to ApiClient.baseUrl; it and the six text keys below must
		// be non-null, since each is turned into text with toString.
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + items.get(index).get("giftPicture").toString(),
				giftImageView, ImageOptions.thumbnailOptions, ImageOptions.fadeInListener);

		TextView giftIdView = (TextView) view.findViewById(R.id.gift_id_text);
		TextView giftTimeView = (TextView) view.findViewById(R.id.gift_time_text);
		TextView giftPriceView = (TextView) view.findViewById(R.id.gift_price_text);
		TextView giftMessageView = (TextView) view.findViewById(R.id.gift_message_text);
		TextView nickNameView = (TextView) view.findViewById(R.id.gift_fromname_text);
		TextView toNameView = (TextView) view.findViewById(R.id.gift_toname_text);

		giftIdView.setText(items.get(index).get("giftID").toString());
		giftTimeView.setText(items.get(index).get("giftTime").toString());
		giftPriceView.setText(items.get(index).get("giftPrice").toString());
		giftMessageView.setText(items.get(index).get("giftMessage").toString());
		nickNameView .setText(items.get(index).get("nickName").toString());
		toNameView.setText(items.get(index).get("toName").toString());
		
		return view;
	}
}
