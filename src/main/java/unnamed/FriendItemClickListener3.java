/*
 * Handles a pick in the friends drop-down. It writes the chosen name into the anchor text view,
 * records that friend's friendsID as the activity's doctor ID, and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;

import java.util.List;
import java.util.Map;

class FriendItemClickListener3 implements AdapterView.OnItemClickListener {
    final FriendsPopup parent;
    final View anchor;
    final List items;
    
    FriendItemClickListener3(FriendsPopup friendsPopup, View anchor, List items) {
        this.parent = friendsPopup;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) this.anchor).setText((CharSequence) this.items.get(position));
        // position indexes both items and the activity's doctor list, so the two lists must have
        // the same order and size, or the wrong friend is chosen or the lookup throws.
        ChooseDoctorActivity.setDoctorId(this.parent.activity, ((Map) ChooseDoctorActivity.getDoctorList(this.parent.activity).get(position)).get("friendsID").toString());
        this.parent.popup.dismiss();
    }
}
