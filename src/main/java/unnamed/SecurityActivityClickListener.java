package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.SecurityActivity;
import com.brarevik.yimi.patient.v2.ui.activity.SecurityActivity$$ViewBinder;

    /**
     * Debounced click handler that forwards each accepted click to the activity's onClick, passing
     * along the view so one method can serve several bound views.
     */
    public class SecurityActivityClickListener extends DebouncingOnClickListener {
      public SecurityActivityClickListener(SecurityActivity$$ViewBinder viewBinder,
          SecurityActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
      }

      final SecurityActivity$$ViewBinder viewBinder;

      final SecurityActivity activity;

      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only outside its debounce window, so a rapid
        // double tap reaches onClick once.
        activity.onClick(view);
      }
    }
