/*
 * Checks that a certificate image path is set and that the file exists, then shows a loading
 * dialog and starts UploadFileThread to send the file. Each failed check shows a toast and stops.
 */
package unnamed;

import com.brarevik.yimi.patient.R;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

import java.io.File;

public class UploadCertificateClickListener implements View.OnClickListener {
    final Uploadcertificate activity;

    public UploadCertificateClickListener(Uploadcertificate uploadcertificate) {
        activity = uploadcertificate;
    }

    @Override
    public void onClick(View v) {
        if (!Uploadcertificate.checkFilePath(activity)) {
            AppUtil.showToast(activity, "请上传医师执业证书");
            return;
        }
        File file = new File(Uploadcertificate.getFilePath(activity));
        // Logs the path and whether the file exists, tagged with the activity's unique id.
        Logger.log(Uploadcertificate.getUniqueId(activity), file.toString() + (file.exists() ? " 存在" : " 不存在"));
        if (!file.exists()) {
            AppUtil.showToast(activity, "图片不存在了");
        } else {
            double fileSize = FileSizeUtils.getFileSize(Uploadcertificate.getFilePath(activity), 3);
            if (fileSize > 2) {
                // oversized images are uploaded without any prompt
            }
            // The dialog is stored on the activity so CertificateHandler can dismiss it when the
            // upload reply arrives as what 10000.
            activity.loadingDialog = new LoadingDialogHelper(activity, activity.getString(R.string.uploading), true);
            activity.loadingDialog.show();
            new UploadFileThread(this).start();
        }
    }
}
