/*
 * Shows each thank-you message of DocMsgListActivity as a row with its recipient, content, send
 * time and sender. The rows are taken from the list last passed to setItems.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.DocMsgListActivity;

import java.util.List;
import java.util.Map;

public class ThankMsgListAdapter extends BaseAdapter {
	final DocMsgListActivity activity;
	List<Map<String, Object>> items;

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The raw List is stored unchecked and must hold maps.
	 */
	public ThankMsgListAdapter(DocMsgListActivity activity, List items) {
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
		// A new row is inflated per call and the recycled view is ignored.
		view = LayoutInflater.from(activity).inflate(R.layout.activity_doc_thank_msg_list_item, null);
		
		TextView toNameView = (TextView) view.findViewById(R.id.thank_msg_to_text);
		TextView contentView = (TextView) view.findViewById(R.id.thank_msg_content_text);
		TextView sendTimeView = (TextView) view.findViewById(R.id.thank_msg_sendtime_text);
		TextView fromNameView = (TextView) view.findViewById(R.id.thank_msg_fromname_text);

		// The recipient name gets a fixed thank-you label in front; msgToName and the three keys
		// below must be non-null, since toString is called on each.
		toNameView.setText("感谢  " + items.get(index).get("msgToName").toString());
		contentView.setText(items.get(index).get("msgContent").toString());
		sendTimeView.setText(items.get(index).get("sendTime").toString());
		fromNameView.setText(items.get(index).get("msgFromName").toString());
		
		return view;
	}
}
