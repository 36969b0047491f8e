/*
 * Click handler that starts the fragment's image upload and then dismisses the given dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class DismissAfterActionListener implements View.OnClickListener {
    final CaseShootMainFragment fragment;
    final Dialog dialog;

    public DismissAfterActionListener(CaseShootMainFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // uploadImagesStatic runs on the click thread, so the dialog stays open until that call
        // returns.
        CaseShootMainFragment.uploadImagesStatic(fragment);
        this.dialog.dismiss();
    }
}
