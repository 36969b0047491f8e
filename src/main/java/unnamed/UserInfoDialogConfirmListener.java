package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

    /**
     * Confirm handler for a dialog. It calls UserInfoActivity.startAvatarLoad for the bound
     * activity and then dismisses the dialog, so the dialog stays up until that call returns.
     */
    public class UserInfoDialogConfirmListener implements View.OnClickListener {
      public UserInfoDialogConfirmListener(UserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
      }

      final UserInfoActivity activity;

      final Dialog dialog;

      @Override
      public void onClick(View view) {
        UserInfoActivity.startAvatarLoad(activity);
        dialog.dismiss();
      }
    }
