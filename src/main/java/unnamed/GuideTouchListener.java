/*
 * Pauses the guide's auto-scroll while a finger is down or moving, and resumes it on lift or any
 * other action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brarevik.yimi.patient.ui.guide.GuideActivity;

public class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity activity;

    public GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                GuideActivity.setAutoScroll(activity, false);
                break;
            case MotionEvent.ACTION_UP:
                GuideActivity.setAutoScroll(activity, true);
                break;
            default:
                // Other actions, such as ACTION_CANCEL, also resume scrolling, so a cancelled
                // gesture does not leave it paused.
                GuideActivity.setAutoScroll(activity, true);
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still swipes.
        return false;
    }
}
