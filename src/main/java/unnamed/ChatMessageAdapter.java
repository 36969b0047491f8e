/*
 * Binds a list of ChatMessageItem objects to chat rows, with one layout for the user's own
 * messages and another for the other side. getView inflates or recycles a row and caches its child
 * views in a ChatMessageViewHolder. It then shows either text or an image loaded by URL, plus an
 * avatar, and ChatFadeInImageListener fades first-time images in. Long presses on content go to
 * the callback set through setItemLongClickListener, and setMessages swaps the whole list and
 * refreshes.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;

import java.util.List;

/**
 * 聊天随访适配器
 *
 */
public class ChatMessageAdapter extends BaseAdapter implements
		View.OnLongClickListener {

	Context context;
	/**
	 * Holder of the row bound most recently; ChatAdapterHandler writes into this one.
	 */
	ChatMessageViewHolder holder;

	/**
	 * 图片监听器
	 */
	private ChatFadeInImageListener imageListener = new ChatFadeInImageListener();
	/**
	 * Bound to the looper of the thread that constructs the adapter.
	 */
	private Handler handler = new ChatAdapterHandler(this);

	private List<ChatMessageItem> messages; // 消息列表对象
	private LayoutInflater inflater;

	public ChatMessageAdapter(Context context,
			List<ChatMessageItem> messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list reference rather than copying it, and notifyDataSetChanged makes the
	 * ListView rebind its visible rows.
	 */
	public void setMessages(
			List<ChatMessageItem> messages) {
		this.messages = messages;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessageItem entity = messages.get(position);
		// Own messages are type 0 and others type 1. Together with a view type count of 2, this
		// means a recycled convertView was always inflated from the matching layout.
		return entity.isMine() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageItem message = messages.get(position);
		View view = null;
		boolean mine = message.isMine();
		holder = null;
		// A new row has its child views looked up once and stored as the view's tag. A recycled
		// row reads that holder back, so findViewById is not repeated while scrolling.
		if (convertView == null) {
			view = mine ? inflater.inflate(R.layout.listitem_chat_me, null)
					: inflater.inflate(R.layout.listitem_chat_other, null);
			holder = new ChatMessageViewHolder();
			holder.nameView = (TextView) view
					.findViewById(R.id.chat_nickname);
			holder.timeView = (TextView) view.findViewById(R.id.chat_time);
			holder.contentView = (TextView) view.findViewById(R.id.chat_content);
			holder.contentImage = (ImageView) view.findViewById(R.id.chat_image);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.mine = mine;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChatMessageViewHolder) view.getTag();
		}

		holder.nameView.setText(message.getNickname());
		holder.timeView.setText(message.getTime());
		final String content = message.getContent();

		// Each branch sets the visibility of both views, because a recycled row may still show the
		// previous message's text or image. Type 1 treats content as a path appended to
		// ApiClient.baseUrl, and any unknown type is shown as text.
		switch (message.getType()) {
			case 0: // 内容为文字
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(content);
				holder.contentImage.setVisibility(View.GONE);
				break;
			case 1: // 内容为图片
				holder.contentView.setVisibility(View.GONE);
				holder.contentImage.setVisibility(View.VISIBLE);
				// A new listener is made on each bind and captures this row's content, so a
				// recycled row never opens the previous message's image.
				holder.contentImage.setOnClickListener(new ImagePreviewClickListener(this, content));
				ImageLoader.getInstance()
						.displayImage(ApiClient.baseUrl + content,
								holder.contentImage,
								ImageOptions.hospitalOptions, imageListener);
				break;
			default: // 默认消息类型
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(content);
				holder.contentImage.setVisibility(View.GONE);
				break;
		}

		// Position tags let click and long-press handlers tell which row was hit.
		holder.contentImage.setTag(position);
		holder.contentView.setTag(position);

		// The avatar path is also relative to baseUrl and goes through the same fade-in listener.
		ImageLoader.getInstance().displayImage(
				ApiClient.baseUrl + message.getAvatar(),
				holder.avatarView, ImageOptions.avatarOptions, imageListener);
		System.out.println(position);
		holder.contentView.setOnLongClickListener(this);
		holder.contentImage.setOnLongClickListener(this);
		return view;
	}

	private ChatItemLongClickCallback itemLongClickListener;

	@Override
	public boolean onLongClick(View v) {
		// Returns true only when a callback is set, which consumes the press. With no callback it
		// returns false, and the view's default long-press handling runs.
		boolean result = false;
		if (itemLongClickListener != null) {
			itemLongClickListener.onViewLongClick(v);
			result = true;
		}
		return result;
	}

	public void setItemLongClickListener(ChatItemLongClickCallback callback) {
		this.itemLongClickListener = callback;
	}
}
