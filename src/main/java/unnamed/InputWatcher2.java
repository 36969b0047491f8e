/*
 * Swaps the chat input bar between the expand button and the send button as the user types.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.chat.ChatActivity;

// 输入框内容监听，切换更多按钮与发送按钮
public class InputWatcher2 implements TextWatcher {
	final ChatActivity activity;

	public InputWatcher2(ChatActivity a) {
		this.activity = a;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the edit field itself rather than s; empty text shows the expand button with its
		// expand image and removes the send button from layout, and any text does the opposite.
		if(ChatActivity.getInputEdit(activity).getText().toString().length() == 0) {
			ChatActivity.getExpandButton(activity).setVisibility(View.VISIBLE);
			ChatActivity.getExpandButton(activity).setImageResource(R.drawable.chat_expand);
			ChatActivity.getSendButton(activity).setVisibility(View.GONE);
		} else {
			ChatActivity.getExpandButton(activity).setVisibility(View.GONE);
			ChatActivity.getSendButton(activity).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
