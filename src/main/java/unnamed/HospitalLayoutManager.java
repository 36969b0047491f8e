/*
 * A layout manager tied to a HospitalActivity that builds on FullyLinearLayoutManager with the
 * given context.
 */
package unnamed;

import android.content.Context;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;
import com.brarevik.yimi.patient.ui.bookbed.view.FullyLinearLayoutManager;

public class HospitalLayoutManager extends FullyLinearLayoutManager {

    final HospitalActivity activity;

    public HospitalLayoutManager(final HospitalActivity inst, Context context) {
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
