/*
 * Measures where the department page's head view sits. A positive Y becomes the page cursor that
 * the scroll listener compares against, and it attaches the adapter. Otherwise the refresh task is
 * posted one second later.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.DepartMainActivity;

public class HeadHeightMeasurer implements Runnable {

    final DepartMainActivity activity;

    public HeadHeightMeasurer(final DepartMainActivity a){
        activity=a;
    }

    @Override
    public void run() {

        // getY is truncated to int, and a result of 0 or less takes the retry branch.
        DepartMainActivity.setPageCursor(activity, (int)activity.fvHead.getY());
        if (DepartMainActivity.getPageCursor(activity) > 0) {
            activity.mRecyclerView.setAdapter(activity.adapter);
            Logger.debug("HospitalActivity", "headHeight=" + DepartMainActivity.getPageCursor(activity));
            // Drops any pending post of this runnable from the handler.
            activity.handler.removeCallbacks(this);
        } else {
            activity.handler.postDelayed(activity.refreshTask, 1000);
        }
    }

}
