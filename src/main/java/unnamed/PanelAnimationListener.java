/*
 * Tracks a panel's show or hide animation. It sets the panel's isAnimating flag while the
 * animation runs. When the animation ends it applies the target visibility through the panel's
 * view, then calls the optional end callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener extends AnimationListenerBase {
    final AnimatedPanel parent;
    final boolean visible;
    final AnimationEndCallback callback;

    PanelAnimationListener(AnimatedPanel parent, boolean visible, AnimationEndCallback callback) {
        this.parent = parent;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.parent.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.isAnimating = false;
        this.parent.view.applyVisibility(View.GONE, visible);

        if (callback != null) {
            callback.onAnimationFinished();
        }
    }

}
