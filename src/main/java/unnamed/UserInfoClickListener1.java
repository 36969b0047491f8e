package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;
import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity$$ViewBinder;

    /**
     * Debounced click handler that forwards each accepted click to the user-info activity's
     * onClick, passing along the clicked view.
     */
    public class UserInfoClickListener1 extends DebouncingOnClickListener {
      public UserInfoClickListener1(UserInfoActivity$$ViewBinder viewBinder,
          UserInfoActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
      }

      final UserInfoActivity$$ViewBinder viewBinder;

      final UserInfoActivity activity;

      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only outside its debounce window, so a rapid
        // double tap reaches onClick once.
        activity.onClick(view);
      }
    }
