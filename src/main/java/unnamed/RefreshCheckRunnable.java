/*
 * Decides what happens at the end of the doctor list. On the last page it turns off load-more and
 * sets an empty view on the adapter. Otherwise it schedules the next page load one second later on
 * a Handler bound to the current thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

public class RefreshCheckRunnable implements Runnable {
    final ConsultActivity activity;

    public RefreshCheckRunnable(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ConsultActivity.isLastPage(activity)) {
            activity.consultAdapter.setLoadMoreEnabled(false);
            // Inflated against the RecyclerView's parent for layout params, without attaching to
            // it.
            View view = activity.getLayoutInflater().inflate(R.layout.include_empty_view1, (ViewGroup) activity.mRecyclerView.getParent(), false);
            activity.consultAdapter.setEmptyView(view);
        } else {
            // 延时一秒加载下一页
            (new Handler()).postDelayed(new DelayedLoadRunnable(this), 1 * 1000);
        }
    }
}
