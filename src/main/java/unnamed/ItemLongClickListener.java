/*
 * Long-press handler for grid cells. On an image cell it shows a confirmation dialog: the positive
 * button deletes that image through DeleteConfirmListener, and the negative button just closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseShootMainFragment fragment;

    public ItemLongClickListener(CaseShootMainFragment caseShootMainFragment) {
        this.fragment = caseShootMainFragment;
    }
    /**
     * 长按删除图片操作
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The trailing add cell is excluded; returning false leaves the long press unconsumed.
        if(position == CaseShootImages.imageItems.size()){
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("取消选择");
        builder.setTitle("提示");
        builder.setPositiveButton("是", new DeleteConfirmListener(this,position));
        builder.setNegativeButton("否", new CancelClickListener2(this));
        builder.create().show();
        return true;
    }
}
