/*
 * Records the Y of the hospital page's head view as the pending position. A positive value removes
 * pending posts of this runnable, and any other value posts the refresh runnable again after one
 * second.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.HospitalActivity;

public class HospitalHeadMeasurer implements Runnable {

    final HospitalActivity activity;

    public HospitalHeadMeasurer(final HospitalActivity a){
        activity=a;
    }

    @Override
    public void run() {
        // getY is truncated to int, and a result of 0 or less takes the retry branch.
        HospitalActivity.setPendingPosition(activity, (int) activity.fvHead.getY());
        if (HospitalActivity.getPendingPosition(activity) > 0) {
            activity.handler.removeCallbacks(this);
        } else {
            activity.handler.postDelayed(activity.refreshRunnable, 1000);
        }
    }
}
