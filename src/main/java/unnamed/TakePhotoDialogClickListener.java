/*
 * Handles the gallery button of the certificate photo dialog for Uploadcertificate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

/**
 * 从相册选择证书照片：打开系统相册（请求码 10008，由 onActivityResult 处理），并关闭选择对话框
 */
public class TakePhotoDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Uploadcertificate activity;

    public TakePhotoDialogClickListener(Uploadcertificate uploadcertificate, Dialog dialog) {
        activity = uploadcertificate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started through the activity so its onActivityResult gets the pick once the dialog is
        // gone.
        activity.startActivityForResult(intent, 10008);
        dialog.dismiss();
    }
}
