/*
 * Asks for confirmation before removing a friend on long press. DialogConfirmListener on the
 * positive button removes the friend, and DialogCancelListener2 on the negative button only
 * dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.friend.DoctorFragment;

public class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {    final DoctorFragment fragment;

    public FriendItemLongClickListener(DoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        int actualPosition;
        // Uses the same shift as the click listener: positions 1 and 0 both mean item 0, and
        // position 5 means item 4.
        if (position > 0) {
            actualPosition = position - 1;
        } else {
            actualPosition = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // Reading friendsName here throws if the row has no such key, before any dialog is shown.
        builder.setMessage("删除: " + DoctorFragment.getFriendList(fragment).get(actualPosition).get("friendsName").toString());
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogConfirmListener(this, actualPosition)).setNegativeButton("取消", new DialogCancelListener2(this));
        builder.create().show();
        // Returning true consumes the long press, so the item click listener does not also fire.
        return true;
    }
}
