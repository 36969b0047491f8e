/*
 * A layout manager tied to a DepartMainActivity that builds on FullyLinearLayoutManager with the
 * given context.
 */
package unnamed;

import android.content.Context;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.FullyLinearLayoutManager;

public class DepartMainLayoutManager extends FullyLinearLayoutManager {

    final DepartMainActivity activity;

    public DepartMainLayoutManager(final DepartMainActivity inst, Context context) {
        super(context);
        activity = inst;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false turns off vertical scrolling for the RecyclerView that uses this
        // manager.
        return false;
    }

}
