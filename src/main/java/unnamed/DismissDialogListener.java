/*
 * Only dismisses the dialog it is attached to; unlike DiseaseDeleteListener, it never reads the
 * DeleteSpan it holds.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(DeleteSpan deleteSpan) {
        this.owner = deleteSpan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final DeleteSpan owner;
}
