package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment$$ViewBinder;

    /**
     * Debounced click handler that forwards each accepted click to the home fragment's btnClick,
     * passing along the clicked view.
     */
    public class HomeClickListener extends DebouncingOnClickListener {
      public HomeClickListener(HomeFragment$$ViewBinder viewBinder,
          HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      final HomeFragment$$ViewBinder viewBinder;

      final HomeFragment fragment;

      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only outside its debounce window, so a rapid
        // double tap reaches btnClick once.
        fragment.btnClick(view);
      }
    }
