/*
 * Negative-button handler for the delete confirmation dialog: it only dismisses the dialog,
 * leaving the record list untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DiagnosisRecordItemLongClickListener parent;

    CancelDialogListener(DiagnosisRecordItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
