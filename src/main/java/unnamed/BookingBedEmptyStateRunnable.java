/*
 * Decides what happens when the hospital list asks for more rows. On the last page it turns off
 * load-more and installs an empty-footer view; otherwise it schedules a delayed loader to fetch
 * the next page 100 ms later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

public class BookingBedEmptyStateRunnable implements Runnable {

    final BookingBedFragment fragment;

    public BookingBedEmptyStateRunnable(BookingBedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BookingBedFragment.isLastPage(fragment)) {
            fragment.adapter.setLoadMoreEnabled(false);
            View view;
            // Passing the list's parent with false gives the inflated view correct layout
            // parameters without attaching it there; the adapter decides where it appears.
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.fragment_booking_bed_empty, (ViewGroup) fragment.mRecyclerView.getParent(), false);
            fragment.adapter.setEmptyView(view);
        } else {
            // new Handler() binds to the looper of the thread running this method, so the delayed
            // load runs on that same thread.
            Handler handler = new Handler();
            Runnable delayedLoader = new BookingBedDelayedLoader(this);
            handler.postDelayed(delayedLoader, 100);
        }

    }
}
