/*
 * Dialog button handler for the chat screen whose only action is to dismiss the dialog it is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;

	public DialogDismissListener(ChatActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
