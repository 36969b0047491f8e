package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

    /**
     * Click callback with an empty onAction, so a view given it does nothing when clicked.
     */
    public class UserInfoNoopClickListener implements ViewClickCallback {
      public UserInfoNoopClickListener(UserInfoActivity activity) {
        this.activity = activity;
      }

      final UserInfoActivity activity;

      @Override
      public void onAction(View view) {
      }
    }
