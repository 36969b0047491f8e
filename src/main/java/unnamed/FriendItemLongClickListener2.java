/*
 * On a long press on a friend row, shows a confirmation dialog naming the friend. The confirm
 * button gets a FriendDeleteConfirmListener carrying the friend's index, and the cancel button
 * gets a DeleteCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.friend.WardmateFragment;

/**
 * 列表项长按监听
 * <p/>
 * 删除
 */
public class FriendItemLongClickListener2 implements
        AdapterView.OnItemLongClickListener {
    final WardmateFragment fragment;

    public FriendItemLongClickListener2(WardmateFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // shift the row index down by one, never below 0
        int mPosition = 0;
        // This uses the same offset as the tap listener, so both map a row to the same friends
        // entry.
        if (position > 0) {
            mPosition = position - 1;
        }
        Logger.log("", "OnItemLongClick position-1 = mPosition = " + mPosition);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                fragment.getActivity());
        builder.setMessage("删除: "
                + fragment.friends.get(mPosition).get("friendsName").toString());
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new FriendDeleteConfirmListener(this, mPosition));

        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
