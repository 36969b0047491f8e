/*
 * Tracks an animation for an AnimationOwner. It sets the owner's animating flag while the
 * animation runs and calls setVisibilityState with 0 at the start and 8 at a normal end. The
 * callback is notified only when the animation was not cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	final AnimationOwner owner;
	private boolean cancelled;
	final boolean visible;
	final AnimationEndCallback listener;

	VisibilityAnimatorListener(AnimationOwner ao, boolean flag, AnimationEndCallback cb) {
		owner = ao;
		visible = flag;
		listener = cb;
	}

	public void onAnimationStart(Animator animator) {
		owner.animating = true;
		cancelled = false;
		owner.view.setVisibilityState(0, visible);
	}

	public void onAnimationCancel(Animator animator) {
		owner.animating = false;
		// Cancel sets this flag so that the following end call skips the final state and the
		// callback.
		cancelled = true;
	}

	public void onAnimationEnd(Animator animator) {
		owner.animating = false;
		if (!cancelled) {
			owner.view.setVisibilityState(8, visible);
			if (listener != null)
				listener.onAnimationFinished();
		}
	}
}
