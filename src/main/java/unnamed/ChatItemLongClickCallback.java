/*
 * Callback that ChatMessageAdapter invokes when a message's text or image is long-pressed.
 */
package unnamed;

import android.view.View;

/**
 * 聊天消息长按回调
 */
public interface ChatItemLongClickCallback {

	/**
	 * The adapter ignores this return value and reports the press as handled.
	 */
	boolean onViewLongClick(View v);
}
