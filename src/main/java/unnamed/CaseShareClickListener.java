/*
 * Click handler that starts loading case types through the fragment when it was built with the
 * "caseshare" action. Any other action makes its clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

public class CaseShareClickListener implements View.OnClickListener {
    final CaseShootMainFragment fragment;
    final String action;

    public CaseShareClickListener(CaseShootMainFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (this.action.equals("caseshare")) {
            CaseShootMainFragment.fetchCaseTypes(fragment);
        }
    }
}
