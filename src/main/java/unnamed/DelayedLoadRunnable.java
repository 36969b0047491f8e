/*
 * Loads the next doctor page. It advances the activity's page counter, then subscribes with an
 * observer that appends the reply to the existing list.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

class DelayedLoadRunnable implements Runnable {
    /**
     * The observer reaches the activity through this field as parent.parent.activity.
     */
    final RefreshCheckRunnable parent;

    DelayedLoadRunnable(RefreshCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ConsultActivity.nextPage(parent.activity);
        ConsultActivity.subscribeDoctors(parent.activity, new DelayedDoctorListObserver(this));
    }
}
