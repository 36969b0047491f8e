/*
 * Calls Uploadcertificate.triggerPhotoDialog for the activity it holds whenever the attached view
 * is clicked; the click itself carries no data.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class SubmitCertificateListener implements View.OnClickListener {
    final Uploadcertificate activity;

    public SubmitCertificateListener(Uploadcertificate uploadcertificate) {
        activity = uploadcertificate;
    }

    @Override
    public void onClick(View v) {
        Uploadcertificate.triggerPhotoDialog(activity);
    }
}
