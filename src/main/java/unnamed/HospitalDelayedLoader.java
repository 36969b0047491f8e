/*
 * Loads the hospital page's next doctor page: it advances the page number, then requests doctors
 * with a HospitalDoctorPageObserver that appends them.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

class HospitalDelayedLoader implements Runnable {

    final HospitalEmptyViewPoster poster;

    HospitalDelayedLoader(final HospitalEmptyViewPoster p){
        poster=p;
    }

    @Override
    public void run() {
        HospitalActivity.nextPage(poster.activity);
        HospitalActivity.loadDoctorList(poster.activity, new HospitalDoctorPageObserver(this));
    }

}
