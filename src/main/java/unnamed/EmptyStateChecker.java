/*
 * Decides whether the department page keeps paging. On the last page it turns off load-more and
 * shows an empty footer inflated against the list's parent. Otherwise it schedules a
 * DelayedDoctorLoader one second later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

public class EmptyStateChecker implements Runnable {

    final DepartMainActivity activity;

    public EmptyStateChecker(final DepartMainActivity a) {
        activity=a;
    }

    @Override
    public void run() {
        if (DepartMainActivity.isLastPage(activity)) {
            activity.adapter.setLoadMoreEnabled(false);
            View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) activity.mRecyclerView.getParent(), false);
            activity.adapter.setEmptyView(emptyView);
        } else {
            // new Handler() binds to the calling thread's Looper, so run must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new DelayedDoctorLoader(this), 1000);
        }
    }

}
