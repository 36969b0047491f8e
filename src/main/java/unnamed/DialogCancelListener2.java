/*
 * Negative button of the delete dialog built by FriendItemLongClickListener; it only dismisses the
 * dialog and removes nothing.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final FriendItemLongClickListener owner;

    DialogCancelListener2(FriendItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
