/*
 * Passes taps on the booking button of the department main screen to the activity's setBtnBooking
 * method. Extending ButterKnife's DebouncingOnClickListener means clicks landing before the next
 * frame are ignored, so a fast double tap runs it just once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;
import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity$$ViewBinder;

public class DepartMainBookingClickListener extends DebouncingOnClickListener {

    final DepartMainActivity$$ViewBinder viewBinder;

    final DepartMainActivity activity;

    public DepartMainBookingClickListener(DepartMainActivity$$ViewBinder viewBinder,
                                           DepartMainActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setBtnBooking();
    }
}
