/*
 * A long press on a record asks for delete confirmation in a dialog. The confirm button goes to
 * DeleteConfirmListener2 with the row's item index, and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.brarevik.yimi.patient.ui.casehistory.diagnosisrecord.DiagnosisRecordFragment;

public class DiagnosisRecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DiagnosisRecordFragment fragment;

    public DiagnosisRecordItemLongClickListener(DiagnosisRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Same shift as for a tap: position 3 maps to item 2 and position 0 stays item 0.
        int mPosition = position > 0 ? position - 1 : 0;

        Logger.log("", "OnItemLongClick position-1 = mPosition = " + mPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setMessage("确认删除");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DeleteConfirmListener2(this, mPosition))
            .setNegativeButton("取消", new CancelDialogListener(this));
        final AlertDialog myDialog = builder.create();
        myDialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}
