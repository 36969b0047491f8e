/*
 * Advances the fragment's page counter, then requests hospitals for that page; a page observer
 * appends the reply to the list.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

class BookingBedDelayedLoader implements Runnable {

    final BookingBedEmptyStateRunnable runner;

    BookingBedDelayedLoader(BookingBedEmptyStateRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        BookingBedFragment.nextPage(runner.fragment);
        BookingBedFragment.loadHospitals(runner.fragment, new BookingBedPageObserver(this));
    }



}
