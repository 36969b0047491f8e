/*
 * Holds a ChatActivity as a ViewClickCallback. onAction receives the tapped view, and its body is
 * empty.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;

public class ChatClickListener implements ViewClickCallback {

	final ChatActivity activity;

	public ChatClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(View confirm) {

	}
}
