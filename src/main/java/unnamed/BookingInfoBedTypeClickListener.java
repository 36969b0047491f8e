/*
 * Forwards taps on the bed-type control of the booking info screen to the activity's getBedType
 * method. Because it extends ButterKnife's DebouncingOnClickListener, extra clicks that arrive
 * before the next frame are dropped, so a quick double tap calls the method once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity$$ViewBinder;

public class BookingInfoBedTypeClickListener extends DebouncingOnClickListener {

    final BookingInfoActivity$$ViewBinder viewBinder;

    final BookingInfoActivity activity;

    public BookingInfoBedTypeClickListener(BookingInfoActivity$$ViewBinder viewBinder,
                                           BookingInfoActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getBedType();
    }
}
