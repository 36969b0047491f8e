/*
 * Opens the mailbox activity from the message fragment with FLAG_ACTIVITY_CLEAR_TOP. If a mailbox
 * instance already exists in the task, it is brought forward and the activities above it are
 * finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.message.MessageFragment;
import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;

public class MessageMailboxClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public MessageMailboxClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MyMailBoxActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);

    }
}
