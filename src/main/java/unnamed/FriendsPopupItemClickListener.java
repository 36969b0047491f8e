/*
 * Handles a pick in the friends popup list. It shows the chosen text on the anchor view, stores
 * that friend's ID on the activity, and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/**
 * 列表子项监听器
 *
 */
class FriendsPopupItemClickListener implements AdapterView.OnItemClickListener {
	
	final FriendsPopupWindow parent;
	
	/**
	 * Cast to TextView on every click, so it must be one.
	 */
	final View anchor;

	final List items;

	FriendsPopupItemClickListener(FriendsPopupWindow parent,
			View anchor, List items) {
		this.parent = parent;
		this.anchor = anchor;
		this.items = items;
	}

	/**
	 * 点击item显示所选项,记录好友ID并关闭该控件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((TextView) anchor).setText((CharSequence) items.get(position));
		// The same position indexes both items and sentMessages, so the two lists must share order
		// and length. The stored ID becomes the msgTo recipient in SendMessageThread2.
		this.parent.activity.pendingKeyword = this.parent.activity.sentMessages.get(position).get("friendsID").toString();
		this.parent.popupWindow.dismiss();
	}
}
