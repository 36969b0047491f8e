package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

    /**
     * Click handler whose only action is to dismiss the dialog passed to its constructor; the
     * activity is not touched.
     */
    public class DialogDismissListener3 implements View.OnClickListener {
      public DialogDismissListener3(UserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
      }

      final UserInfoActivity activity;

      final Dialog dialog;

      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    }
