/*
 * Shows each note record of DocNotesListActivity as a row with its content and creation time. The
 * rows come from the list last handed over through setItems.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.DocNotesListActivity;

import java.util.List;
import java.util.Map;

public class NotesListAdapter extends BaseAdapter {
	final DocNotesListActivity activity;
	List<Map<String, Object>> items;

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The raw List is stored unchecked and must hold maps.
	 */
	public NotesListAdapter(DocNotesListActivity activity, List items) {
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
		// Each call inflates a new row and ignores the recycled view; notesContent and createTime
		// must be non-null because toString is called on them.
		view = LayoutInflater.from(activity).inflate(R.layout.activity_doc_notes_list_item, null);

		TextView contentView = (TextView) view.findViewById(R.id.notes_content_text);
		TextView timeView = (TextView) view.findViewById(R.id.notes_time_text);
			
		contentView.setText(items.get(index).get("notesContent").toString());
		timeView.setText(items.get(index).get("createTime").toString());
		
		return view;
	}
}
