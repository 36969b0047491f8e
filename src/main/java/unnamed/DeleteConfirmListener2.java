/*
 * Positive-button handler of the delete confirmation dialog: it resolves the chosen row to its
 * record id, hands both position and id to the fragment, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final DiagnosisRecordItemLongClickListener parent;
    final int position;

    DeleteConfirmListener2(DiagnosisRecordItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position was fixed when the dialog opened, so it must still index the same entry in
        // the shared item list when the button is pressed.
        String caseId = DiagnosisRecordFragment.getMessageItems().get(this.position).id;
        DiagnosisRecordFragment.fetchItem(parent.fragment, this.position, caseId);
        dialog.dismiss();
    }
}
