/*
 * On a tap on a friend row, records the friend's index in the fragment's selectedPosition. Unless
 * the shared popup is already open, it also titles the popup with that friend's name and shows it
 * centred over the list.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

public class FriendItemClickListener2 implements
        AdapterView.OnItemClickListener {
    final WardmateFragment fragment;

    public FriendItemClickListener2(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // shift the row index down by one, never below 0
        int mPosition = 0;
        // Example: position 3 selects friends index 2, while positions 0 and 1 both select index
        // 0.
        if (position > 0) {
            mPosition = position - 1;
        }

        Logger.log("", "onItemClick position-1 = mPosition = " + mPosition);

        fragment.selectedPosition = mPosition;

        if (!WardmateFragment.getPopupWindow(fragment).isShowing()) {
            WardmateFragment.getPopupTitle(fragment).setText(
                    fragment.friends.get(mPosition).get("friendsName")
                            .toString());
            WardmateFragment.getPopupWindow(fragment).showAtLocation(parent, Gravity.CENTER, 0,
                    0);
        }
    }
}
