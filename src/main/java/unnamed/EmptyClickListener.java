/*
 * Dialog action callback whose onAction does nothing for any view. Pressing any dialog button that
 * uses it has no effect here.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class EmptyClickListener implements ViewClickCallback {
    final CaseShootMainFragment fragment;

    public EmptyClickListener(CaseShootMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View v) {
    }
}
