/*
 * Checks text submitted from a dialog before sending a friend request to memberId. Text over 240
 * characters shows a too-long toast; otherwise runFriendRequest sends it.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

public class FriendDialogCallback implements StringCallback {
    final WardmateFragment fragment;
    final String memberId;

    public FriendDialogCallback(WardmateFragment fragment, String memberId) {

        this.fragment = fragment;
        this.memberId = memberId;
    }

    @Override
    public void onSubmit(String reason) {
        // The limit is inclusive: 240 characters pass and 241 are rejected.
        if (reason.length() > 240) {
            AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.txt_message_text_too_long));
        } else {
            WardmateFragment.runFriendRequest(fragment, memberId, reason);
        }
    }
}
