/*
 * On long press, asks for confirmation before deleting an upload-list row; confirming goes through
 * DeleteConfirmListener3 with the shifted index, and cancelling just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

// UploadListFragment长按弹出删除确认对话框
public class UploadItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final UploadListFragment fragment;

	public UploadItemLongClickListener(UploadListFragment f) {
		this.fragment = f;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,	int position, long id) {
		// Same shift as the click listener: position 3 targets item 2.
		int mPosition = position > 0 ? position - 1 : 0;
		Logger.log("", "OnItemLongClick position-1 = mPosition = " + mPosition);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setMessage("确认删除");
		builder.setTitle("提示");
		builder
		.setPositiveButton("确认", new DeleteConfirmListener3(this, mPosition))
		.setNegativeButton("取消", new DialogCancelListener(this));
		builder.create().show();
		// Returning true consumes the long press, so the item click that opens the case does not
		// also fire.
		return true;
	}
}
