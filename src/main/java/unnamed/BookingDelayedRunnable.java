/*
 * Runs after BookingInitRunnable's 100 ms delay. It calls nextPage on the fragment before
 * subscribing, so the request follows that step, and hands each response to
 * BookingHospitalPageObserver.
 */
package unnamed;

import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

    class BookingDelayedRunnable implements Runnable {
      BookingDelayedRunnable(BookingInitRunnable parent) {
        this.parent = parent;
      }

      final BookingInitRunnable parent;

      @Override
      public void run() {
        BookingFragment.nextPage(parent.fragment);
        BookingFragment.subscribeHospitals(parent.fragment, new BookingHospitalPageObserver(this));
      }
    }
