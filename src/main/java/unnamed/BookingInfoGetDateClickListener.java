/*
 * Sends taps on the date control of the booking info screen to the activity's getDate method. As a
 * ButterKnife DebouncingOnClickListener, it discards clicks that follow the first one within the
 * same frame, so repeated quick taps make a single call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;
import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity$$ViewBinder;

public class BookingInfoGetDateClickListener extends DebouncingOnClickListener {

    final BookingInfoActivity$$ViewBinder viewBinder;

    final BookingInfoActivity activity;

    public BookingInfoGetDateClickListener(BookingInfoActivity$$ViewBinder viewBinder,
                                           BookingInfoActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getDate();
    }
}
