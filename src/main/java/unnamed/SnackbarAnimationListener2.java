/*
 * Animation listener bound to one Snackbar. Only onAnimationEnd acts, passing that snackbar to
 * Snackbar.e; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener2 implements Animation.AnimationListener {
    final Snackbar snackbar;
    public SnackbarAnimationListener2(Snackbar snackbar)
    {
        this.snackbar = snackbar;
    }
    @Override
    public void onAnimationStart(Animation animation){}

    @Override
    public void onAnimationEnd(Animation animation){
        Snackbar.e(snackbar);
    }

    @Override
    public void onAnimationRepeat(Animation animation){}

}
