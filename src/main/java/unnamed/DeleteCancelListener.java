package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-friend dialog: closes the dialog and leaves the list unchanged.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final FriendItemLongClickListener2 owner;

    DeleteCancelListener(FriendItemLongClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
