/*
 * Animation listener that holds a snackbar and a duration. When the animation ends, it passes both
 * to Snackbar.b; start and repeat events are ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarDismissListener implements Animation.AnimationListener {

    final Snackbar snackbar;
    final int duration;

    public SnackbarDismissListener(Snackbar snackbar, int duration) {
        this.snackbar = snackbar;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Snackbar.b(snackbar, duration);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
