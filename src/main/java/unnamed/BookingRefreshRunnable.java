package unnamed;

import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

    /**
     * Starts a refresh by subscribing for hospitals with BookingHospitalFirstPageObserver, which
     * replaces the list with the first page instead of appending to it.
     */
    public class BookingRefreshRunnable implements Runnable {
      public BookingRefreshRunnable(BookingFragment fragment) {
        this.fragment = fragment;
      }

      final BookingFragment fragment;

      @Override
      public void run() {
        BookingFragment.subscribeHospitals(fragment, new BookingHospitalFirstPageObserver(this));
      }
    }
