/*
 * Positive button of the delete dialog: looks up the friend at the stored list index, starts its
 * removal with that index and id, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final FriendItemLongClickListener owner;
    final int position;

    DialogConfirmListener(FriendItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read when the button is pressed, from the friend list as it is at that moment.
        String friendId = DoctorFragment.getFriendList(owner.fragment).get(position).get("friendsID").toString();
        DoctorFragment.startRemoveFriend(owner.fragment, position, friendId);
        dialog.dismiss();
    }
}
