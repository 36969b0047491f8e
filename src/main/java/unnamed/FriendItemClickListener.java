/*
 * Opens the fragment's menu popup for a tapped friend, titled with that friend's name, and records
 * the chosen row on the fragment.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

public class FriendItemClickListener implements AdapterView.OnItemClickListener {

    final DoctorFragment fragment;

    public FriendItemClickListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int actualPosition;
        // List positions are shifted down by one to index the friend list. Position 3 selects item
        // 2, and both 0 and 1 select item 0.
        if (position > 0) {
            actualPosition = position - 1;
        } else {
            actualPosition = 0;
        }
        // The row is recorded even when the popup is already open, so the selection can change
        // without the title updating.
        fragment.selectedPosition = actualPosition;
        if (!DoctorFragment.getMenuPopup(fragment).isShowing()) {
            DoctorFragment.getMenuTitle(fragment).setText(DoctorFragment.getFriendList(fragment).get(actualPosition).get("friendsName").toString());
            DoctorFragment.getMenuPopup(fragment).showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
