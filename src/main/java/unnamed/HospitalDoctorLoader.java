/*
 * A Runnable that loads the hospital page's doctors, with HospitalDoctorObserver replacing the
 * shown list with the response.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

public class HospitalDoctorLoader implements Runnable {

    final HospitalActivity activity;

    public HospitalDoctorLoader(final HospitalActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        HospitalActivity.loadDoctorList(activity, new HospitalDoctorObserver(this));
    }
}
