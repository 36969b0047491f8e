/*
 * Passes a debounced click to BookingBedFragment.btnClick, which branches on the clicked view.
 * Repeat taps are dropped until DebouncingOnClickListener re-enables itself on the next
 * main-thread post.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment$$ViewBinder;

public class BookingBedButtonClickListener extends DebouncingOnClickListener {
    final BookingBedFragment$$ViewBinder binder;
    final BookingBedFragment fragment;
    public BookingBedButtonClickListener(BookingBedFragment$$ViewBinder viewBinderB, BookingBedFragment fragment){
        this.binder = viewBinderB;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        this.fragment.btnClick(view);
    }
}
