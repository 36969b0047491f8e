/*
 * Adapts the activity's shared messages list to a ListView. The list is read live on every call,
 * so changes show after notifyDataSetChanged. Each row is a newly inflated item_message view,
 * filled with msgTitle, msgContent, sendTime and msgFromName.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.message.MyMessageActivity;

/**
 * 我的消息适配器
 *
 */
public class MyMessageAdapter extends BaseAdapter {
	
	final MyMessageActivity activity;

	/**
	 * 构造函数
	 */
	private MyMessageAdapter(MyMessageActivity activity) {
		this.activity = activity;
	}

	public MyMessageAdapter(MyMessageActivity activity, MyMessageHandler handler) {
		this(activity);
	}

	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are plain positions, so an item's ID changes whenever items before it shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 1.加载自定义消息列表子项布局
		View v1 = LayoutInflater.from(activity).inflate(
				R.layout.item_message, null);
		TextView messageTitle = (TextView) v1
				.findViewById(R.id.message_title);
		TextView messageText = (TextView) v1.findViewById(R.id.message_text);
		TextView messageTime = (TextView) v1.findViewById(R.id.message_time);
		TextView doctorName = (TextView) v1.findViewById(R.id.doctor_name);
		// 2.初始化消息信息
		messageTitle.setText(activity.messages.get(position).get("msgTitle")
				.toString());
		// Each of the four keys must be present in every message map, because toString is called
		// on the value.
		messageText.setText(activity.messages.get(position).get("msgContent")
				.toString());
		messageTime.setText(activity.messages.get(position).get("sendTime")
				.toString());
		doctorName.setText(activity.messages.get(position).get("msgFromName")
				.toString());
		return v1;
	}
}
