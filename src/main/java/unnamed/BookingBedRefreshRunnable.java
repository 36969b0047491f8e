/*
 * Reloads the fragment's hospital list when run, passing a new BookingBedListObserver created with
 * this runnable.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

public class BookingBedRefreshRunnable implements Runnable {
    final BookingBedFragment fragment;
    public BookingBedRefreshRunnable(BookingBedFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        BookingBedFragment.loadHospitals(this.fragment, new BookingBedListObserver(this));
    }
}
