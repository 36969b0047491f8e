/*
 * Dialog button listener that only dismisses the clicked dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener3 implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
