/*
 * Positive-button handler for the long-press dialog. It removes the image at the captured position
 * through the fragment, checks the form again to enable or disable the submit button, and then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener longClickListener;
    final int position;

    DeleteConfirmListener(ItemLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }



    public void onClick(DialogInterface dialog, int which) {
        longClickListener.fragment.removeImageAt(position);
        // An exception during validation is printed and not thrown, so the dialog still gets
        // dismissed.
        try {
            if (CaseShootMainFragment.checkFormValid(longClickListener.fragment)){
                CaseShootMainFragment.getSubmitButton(longClickListener.fragment).setEnabled(true);
            }else{
                CaseShootMainFragment.getSubmitButton(longClickListener.fragment).setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
