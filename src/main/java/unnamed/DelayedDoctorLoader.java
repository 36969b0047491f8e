/*
 * Loads the next doctor page for the checker's activity: it advances the page number, then
 * requests doctors with a DoctorPageObserver that appends them.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

class DelayedDoctorLoader implements Runnable {

    final EmptyStateChecker checker;

    DelayedDoctorLoader(final EmptyStateChecker e) {
        checker=e;
    }

    @Override
    public void run() {
        DepartMainActivity.nextPageNo(checker.activity);
        DepartMainActivity.loadDepartDoctors(checker.activity, new DoctorPageObserver(this));
    }
}
