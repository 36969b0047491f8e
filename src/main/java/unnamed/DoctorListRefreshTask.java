/*
 * A Runnable that reloads the department page's doctors, with DoctorListObserver replacing the
 * shown list with the response.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

public class DoctorListRefreshTask implements Runnable {

    final DepartMainActivity activity;

    public DoctorListRefreshTask(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void run() {
        DepartMainActivity.loadDepartDoctors(activity, new DoctorListObserver(this));
    }

}
