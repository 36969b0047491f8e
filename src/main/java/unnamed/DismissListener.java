/*
 * Click handler that closes the dialog it was built with, whichever view was clicked, and does
 * nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class DismissListener implements View.OnClickListener {
    final CaseShootMainFragment fragment;
    final Dialog dialog;

    public DismissListener(CaseShootMainFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
