/*
 * Swipe-to-dismiss behavior for one Snackbar that also pauses its timeout during a touch. A press
 * inside its bounds calls cancelTimeout on TransientNotificationManager, and lifting or cancelling
 * calls resumeTimeout. Touches outside the bounds leave the timeout alone.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.Snackbar.SnackbarLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

public final class SnackbarSwipeBehavior extends SwipeDismissBehavior<SnackbarLayout> {
    final Snackbar snackbar;

    public SnackbarSwipeBehavior(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean canSwipeDismissView(View child) {
        // Only SnackbarLayout views may be swiped away.
        return (child instanceof SnackbarLayout);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, SnackbarLayout child,
                                         MotionEvent event) {
        if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    TransientNotificationManager.getInstance().cancelTimeout(Snackbar.a(snackbar));
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    TransientNotificationManager.getInstance().resumeTimeout(Snackbar.a(snackbar));
                    break;
            }
        }

        // The superclass still gets every event, so swipe dismissal works alongside the timeout
        // handling.
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
