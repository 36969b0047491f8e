/*
 * Handles a click in the case-history add dialog by starting CaseShootActivity, with the
 * fragment's host activity as the Intent context, and then dismissing the dialog fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;
import com.brarevik.yimi.patient.widget.CasehistoryAddDialogFragment;

public class CaseAddDialogClickListener implements View.OnClickListener {

    final CasehistoryAddDialogFragment fragment;

    public CaseAddDialogClickListener(CasehistoryAddDialogFragment casehistoryAddDialogFragment) {
        super();

        fragment = casehistoryAddDialogFragment;
    }

    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CaseShootActivity.class));
        fragment.dismiss();
    }
}
