/*
 * Click handler bound through Butter Knife's view binder for CreateCasehistoryActivity; an
 * accepted click calls saveCase.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.casehistory.CreateCasehistoryActivity;
import com.brarevik.yimi.patient.ui.casehistory.CreateCasehistoryActivity$$ViewBinder;

public class SaveCaseClickListener extends DebouncingOnClickListener {
    final CreateCasehistoryActivity$$ViewBinder binder;
    final CreateCasehistoryActivity activity;

    public SaveCaseClickListener(CreateCasehistoryActivity$$ViewBinder binder, CreateCasehistoryActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing drops a second tap that arrives before clicks are enabled again, so a quick
        // double tap saves only once.
        activity.saveCase();
    }
}
