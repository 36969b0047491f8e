/*
 * Relays animator events to an owner and an optional callback. On start it notifies the owner's
 * visibilityListener with the target visibility; on end it runs the callback if one was given.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ViewAnimatorListener extends AnimatorListenerAdapter {

    final AnimationOwner owner;

    /**
     * The visibility the animation leads to, reported when the animation starts rather than when
     * it ends.
     */
    final boolean visible;

    /**
     * May be null; only the end event uses it.
     */
    final AnimationEndCallback callback;

    ViewAnimatorListener(AnimationOwner owner, boolean visible, AnimationEndCallback callback) {
        super();
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility is reported at the start, so listeners see the change before the animation
        // has run.
        owner.visibilityListener.onVisibilityChanged(0, visible);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback makes the end event a no-op.
        if (callback != null)
            callback.onAnimationEnd();
    }
}
