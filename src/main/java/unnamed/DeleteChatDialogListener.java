/*
 * Handles the positive button of the delete-confirmation dialog for a chat message.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.brarevik.yimi.patient.ui.chat.ChatActivity;

// Dialog 通告 确认删除
public class DeleteChatDialogListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	final View view;
	
	public DeleteChatDialogListener(ChatActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The pressed row's index is stored as an Integer tag on the view; deleteMessageFor
		// receives it before the dialog closes.
		Integer index = (Integer) view.getTag();
		if(Logger.debug) System.out.println("choose to delete-->" + index);
		ChatActivity.deleteMessageFor(activity, index);
		dialog.dismiss();
	}
}
