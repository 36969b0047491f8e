package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

//判断是否FirstLoad
public class HospitalEmptyViewPoster implements Runnable {

    final HospitalActivity activity;

    public HospitalEmptyViewPoster(final HospitalActivity a) {
        activity=a;
    }

    @Override
    public void run() {
        // The flag holds the last lastPage. True stops paging and shows the empty footer, and
        // false loads the next page after one second.
        if (HospitalActivity.isLastPage(activity)) {
            activity.departmentAdapter.setLoadMoreEnabled(false);
            // Inflated against the RecyclerView's parent without attaching, so the adapter places
            // it.
            View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) activity.mRecyclerView.getParent(), false);
            activity.departmentAdapter.setEmptyView(emptyView);
        } else {
            new Handler().postDelayed(new HospitalDelayedLoader(this), 1000);
        }
    }

}
