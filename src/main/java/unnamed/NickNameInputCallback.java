/*
 * Checks text submitted for one friend and passes it, with that friend's id, to
 * DoctorFragment.startRequestFriends.
 */
package unnamed;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

public class NickNameInputCallback implements StringCallback {

    final DoctorFragment fragment;
    final String friendId;

    public NickNameInputCallback(DoctorFragment fragment, String friendId) {
        this.fragment = fragment;
        this.friendId = friendId;
    }

    @Override
    public void onSubmit(String content) {
        // Text of up to 240 characters passes; 241 or more only shows the too-long toast, and
        // nothing is sent.
        if (content.length() > 240) {
            AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.out_of_msg_max_length));
        } else {
            DoctorFragment.startRequestFriends(fragment, friendId, content);
        }
    }
}
