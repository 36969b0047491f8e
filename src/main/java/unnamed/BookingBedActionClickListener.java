/*
 * Forwards a debounced click to BookingBedFragment.btnClick, which chooses the action from the
 * clicked view. DebouncingOnClickListener drops further clicks until it re-enables itself on the
 * next main-thread post.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment$$ViewBinder;

public class BookingBedActionClickListener extends DebouncingOnClickListener {
    final BookingBedFragment$$ViewBinder binder;
    final BookingBedFragment fragment;
    public BookingBedActionClickListener(BookingBedFragment$$ViewBinder viewBinder, BookingBedFragment fragment){
        this.binder = viewBinder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        this.fragment.btnClick(view);
    }
}
