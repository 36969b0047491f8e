package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;

/**
 * The photo dialog's "gallery" button: opens the system gallery to pick a photo (request 10008,
 * which the fragment's onActivityResult crops), then closes the dialog. The "camera" button starts
 * the camera.
 */
public class PhotoOptionCameraListener implements View.OnClickListener {
    final CaseShootMainFragment fragment;
    final Dialog dialog;

    public PhotoOptionCameraListener(CaseShootMainFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 10008);
        this.dialog.dismiss();
    }
}
