/*
 * Click handler bound through a Butter Knife view binder for CasehistoryActivity; each accepted
 * click calls addHis on the activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity;
import com.brarevik.yimi.patient.ui.casehistory.CasehistoryActivity$$ViewBinder;

public class AddHistoryClickListener extends DebouncingOnClickListener {
    final CasehistoryActivity$$ViewBinder binder;
    final CasehistoryActivity activity;

    public AddHistoryClickListener(CasehistoryActivity$$ViewBinder binder, CasehistoryActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached through DebouncingOnClickListener.onClick, which drops a click that arrives
        // before clicks are enabled again after the previous one.
        activity.addHis();
    }
}
