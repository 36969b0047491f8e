package unnamed;

import com.brarevik.yimi.patient.R;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

    /**
     * Decides what a load-more request does. Once the fragment reports the last page, it turns off
     * load-more and sets an inflated no-more view as the adapter's empty view. Otherwise it posts
     * BookingDelayedRunnable to fetch the next page after 100 ms.
     */
    public class BookingInitRunnable implements Runnable {
      public BookingInitRunnable(BookingFragment fragment) {
        this.fragment = fragment;
      }

      final BookingFragment fragment;

      @Override
      public void run() {
        if (BookingFragment.isLastPage(fragment)) {
          fragment.adapter.setLoadMoreEnabled(false);
          View goneView = fragment.getActivity().getLayoutInflater().inflate(
                  R.layout.support_view_no_more, (ViewGroup) fragment.mRecyclerView.getParent(), false);
          fragment.adapter.setEmptyView(goneView);
        } else {
          new Handler().postDelayed(new BookingDelayedRunnable(this), 100);
        }
      }
    }
