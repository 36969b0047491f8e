/*
 * Click callback holding a fragment that does nothing when invoked; onAction ignores the view.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class NoOpClickListener implements ViewClickCallback {
    final CaseShootMainFragment fragment;

    public NoOpClickListener(CaseShootMainFragment caseShootMainFragment) {
        this.fragment = caseShootMainFragment;
    }

    @Override
    public void onAction(View view) {
    }
}
