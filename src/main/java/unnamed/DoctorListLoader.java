/*
 * Starts a fresh doctor-list request for the activity. The reply is handled by
 * DoctorListObserver2, which replaces the list instead of appending to it.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

public class DoctorListLoader implements Runnable {
    final ConsultActivity activity;

    public DoctorListLoader(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConsultActivity.subscribeDoctors(activity, new DoctorListObserver2(this));
    }
}
