/*
 * Negative-button handler for the long-press delete dialog. It only closes the dialog and leaves
 * the image list unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final ItemLongClickListener longClickListener;

    CancelClickListener2(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }



    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
