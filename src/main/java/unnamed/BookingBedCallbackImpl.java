/*
 * Holds a BookingBedFragment reference as a BookingBedCallback and declares no methods of its own.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

public class BookingBedCallbackImpl implements BookingBedCallback {
    final BookingBedFragment fragment;
    public BookingBedCallbackImpl(BookingBedFragment fragment){
        this.fragment = fragment;
    }
}
