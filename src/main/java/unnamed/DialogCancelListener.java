/*
 * Negative-button handler for the upload-list delete dialog; it only dismisses the dialog and
 * leaves the list untouched.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final UploadItemLongClickListener parent;

	DialogCancelListener(UploadItemLongClickListener p) {
		parent = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
