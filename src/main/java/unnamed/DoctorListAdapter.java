/*
 * Turns a list of doctor maps into rows showing picture, name, title, hospital and department,
 * plus a follow button. The adapter listens to every row's follow button itself and relays the
 * click to the single OnButtonClickListener set through setOnButtonClickListener; with none set,
 * the click is dropped. The button's tag carries the row position, and the list-row follow threads
 * read it back as an index into the same list.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;
import java.util.Map;

public class DoctorListAdapter extends BaseAdapter implements View.OnClickListener {
	
	Context context;
	List<Map<String, Object>> data;
	OnButtonClickListener listener;
	
	public DoctorListAdapter(Context context, List<Map<String, Object>> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps in the new list by reference and redraws; later edits to that list appear only after
	 * another notifyDataSetChanged.
	 */
	public void setItems(List<Map<String, Object>> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call. Every key read below must be present, since
		// toString is called on each value.
		View view = inflater.inflate(R.layout.doctor_list_item, null);
		ImageView avatar = (ImageView) view.findViewById(R.id.avator);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView hospital = (TextView) view.findViewById(R.id.hospital);
		TextView department = (TextView) view.findViewById(R.id.department);
		
		Button btnfollow = (Button)view.findViewById(R.id.follow);
		String avatarPath = ApiClient.baseUrl + data.get(position).get("pictureUrl").toString();
		ImageLoader.getInstance().displayImage(avatarPath, avatar, ImageOptions.avatarOptions, ImageOptions.fadeInListener);
		name.setText(data.get(position).get("name").toString());
		title.setText(data.get(position).get("title").toString());
		hospital.setText(data.get(position).get("hosName").toString());
		department.setText(data.get(position).get("deptName").toString());
		
		btnfollow.setOnClickListener(this);
		btnfollow.setTag(position);
		
		// isFriend is compared as text: "true" shows the followed drawable, "false" the follow
		// drawable, and any other value keeps the layout's background.
		if(data.get(position).get("isFriend").toString().equals("true"))
		{
			btnfollow.setBackgroundResource(R.drawable.btn_follow_nor);
		}
		else if(data.get(position).get("isFriend").toString().equals("false"))
		{
			btnfollow.setBackgroundResource(R.drawable.btn_doctorlist_follow);
		}
		
		return view;
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onClickListener(view);
		}
	}
		
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}
}
