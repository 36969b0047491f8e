package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.patient.v2.ui.activity.UserInfoActivity;

    /**
     * Album button of the avatar dialog: opens the gallery picker (request code 1, read back in
     * UserInfoActivity.onActivityResult), then closes the dialog.
     */
    public class DialogDismissListener1 implements View.OnClickListener {
      public DialogDismissListener1(UserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
      }

      final UserInfoActivity activity;

      final Dialog dialog;

      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
      }
    }
