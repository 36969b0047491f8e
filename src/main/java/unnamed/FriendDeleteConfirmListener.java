/*
 * Confirm button of the delete-friend dialog: passes the fragment, the row's position and its
 * friendsID to WardmateFragment.runLoadPage, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

class FriendDeleteConfirmListener implements DialogInterface.OnClickListener {
    final int position;
    final FriendItemLongClickListener2 listener;

    FriendDeleteConfirmListener(FriendItemLongClickListener2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still index friends, and the row must hold a friendsID, or this throws.
        String memberID = listener.fragment.friends.get(position).get("friendsID").toString();
        WardmateFragment.runLoadPage(listener.fragment, position, memberID);
        dialog.dismiss();
    }
}
