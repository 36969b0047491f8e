/*
 * Turns a horizontal fling into a mode switch on the capture activity: a rightward fling applies
 * mode 0 and a leftward fling applies mode 1. A fling with no horizontal movement applies neither
 * mode.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootActivity;

public class CaseShootGestureListener extends GestureDetector.SimpleOnGestureListener {
    public CaseShootGestureListener(CaseShootActivity caseShootActivity) {
        this.activity = caseShootActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        float dValue = e2.getX() - e1.getX();
        float dyValue = e2.getY() - e1.getY();
        if (dValue > 0) {
            activity.applyMode(0);
        } else if (dValue < 0) {
            activity.applyMode(1);
        }
        // Returning true marks every fling as consumed, even one with zero horizontal distance.
        return true;
    }

    final CaseShootActivity activity;
}
