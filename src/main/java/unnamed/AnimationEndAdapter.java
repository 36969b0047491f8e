/*
 * Adapts an Animation listener so only the end event reaches an optional AnimationEndCallback;
 * start and repeat events are not overridden here.
 */
package unnamed;

import android.view.animation.Animation;

class AnimationEndAdapter extends AnimationListenerBase {

    final LollipopFabImpl outer;
    final AnimationEndCallback callback;

    AnimationEndAdapter(LollipopFabImpl outer, AnimationEndCallback callback) {
        super();
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null callback makes the end event a no-op instead of a NullPointerException.
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

}
