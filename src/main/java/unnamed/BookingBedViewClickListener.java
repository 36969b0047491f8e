/*
 * Hands a debounced click on a bound view to BookingBedFragment.btnClick. Further clicks are
 * ignored until DebouncingOnClickListener re-enables itself on the next main-thread post.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment$$ViewBinder;

public class BookingBedViewClickListener extends DebouncingOnClickListener {
    final BookingBedFragment$$ViewBinder binder;
    final BookingBedFragment fragment;
    public BookingBedViewClickListener(BookingBedFragment$$ViewBinder viewBinder, BookingBedFragment fragment){
        this.binder = viewBinder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.btnClick(view);
    }
}
