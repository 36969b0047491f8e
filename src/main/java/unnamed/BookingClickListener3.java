package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment$$ViewBinder;

    /**
     * Debounced click handler that forwards each accepted click to the fragment's btnClick,
     * passing along the clicked view.
     */
    public class BookingClickListener3 extends DebouncingOnClickListener {
      public BookingClickListener3(BookingFragment$$ViewBinder viewBinder,
          BookingFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      final BookingFragment$$ViewBinder viewBinder;

      final BookingFragment fragment;

      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only outside its debounce window, so a rapid
        // double tap reaches btnClick once.
        fragment.btnClick(view);
      }
    }
