/*
 * Closes the Uploadcertificate screen when the attached view is clicked, by calling finish on the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.registerdoctor.Uploadcertificate;

public class CloseClickListener implements View.OnClickListener {
    final Uploadcertificate activity;

    public CloseClickListener(Uploadcertificate uploadcertificate) {
        activity = uploadcertificate;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
