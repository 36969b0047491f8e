/*
 * Handles the confirm button of a dialog on Uploadcertificate. It asks the activity to open the
 * camera, then dismisses the dialog it was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class ConfirmDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Uploadcertificate activity;

    public ConfirmDialogClickListener(Uploadcertificate uploadcertificate, Dialog dialog) {
        activity = uploadcertificate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uploadcertificate.triggerOpenCamera(activity);
        dialog.dismiss();
    }
}
