/*
 * Confirms deletion of one upload-list row: the item's id is read from the static upload items at
 * the stored index and handed with that index to deleteRemote.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.casehistory.uploadlist.UploadListFragment;

class DeleteConfirmListener3 implements DialogInterface.OnClickListener {
	final UploadItemLongClickListener parent;
	final int position;

	DeleteConfirmListener3(UploadItemLongClickListener p, int position) {
		this.parent = p;
		this.position = position;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String caseInfoId = UploadListFragment.getUploadItems().get(position).id;
		UploadListFragment.deleteRemote(parent.fragment, position, caseInfoId);
		dialog.dismiss();
	}
}
