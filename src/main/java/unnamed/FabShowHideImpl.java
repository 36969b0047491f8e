/*
 * Runs scale-and-fade visibility animations for a floating action button, built on
 * LollipopFabImpl. showWithListener shrinks the button to nothing and hideWithListener grows it
 * back. Each method jumps straight to its end state when the view is not laid out or is in edit
 * mode, and otherwise cancels any running animation before starting a 200 ms one. The animating
 * flag decides which requests return early, and rotation changes are applied to the shadow with
 * the opposite sign.
 */
package unnamed;

import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class FabShowHideImpl extends LollipopFabImpl {

  boolean animating;
  
    public FabShowHideImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }
    
    @Override
    boolean needsPreDrawListener() {
      return true;
    }
    
    @Override
    void onShadowChanged() {
      applyRotation(view.getRotation());
    }
    
    // Shrinks and fades the button out, then hides it
    @Override
    void showWithListener(final AnimationEndCallback listener, boolean withAnimation) {
      // A view that is already invisible, or has animating set, counts as hidden: the listener
      // hears onHidden at once and nothing animates.
      if (animating || view.getVisibility() != View.VISIBLE) {
        if (listener != null) {
          listener.onHidden();
        }
        return;
      }
      // With no layout pass yet or in the editor preview, the view is set to GONE directly and the
      // listener is told it is hidden.
      if (!ViewCompat.isLaidOut(view) || view.isInEditMode()) {
          view.internalSetVisibility(View.GONE, withAnimation);
          if (listener != null) {
            listener.onHidden();
          }
        return;
      }

      view.animate().cancel();
      view.animate()
          .scaleX(0.0f)
          .scaleY(0.0f)
          .alpha(0.0f)
          .setDuration(200L)
          .setInterpolator(AnimationInterpolators.HIDE_INTERPOLATOR)
          .setListener(new VisibilityAnimatorListener(this, withAnimation, listener));

    }
    
    // Makes the button visible, growing and fading it in
    @Override
    void hideWithListener(final AnimationEndCallback listener, boolean withAnimation) {
      // An idle view that is already visible returns here without telling the listener, unlike the
      // early exit in showWithListener.
      if (!animating && view.getVisibility() == View.VISIBLE) {
        return;
      }
      // Before layout or in edit mode, the view is forced to full alpha and scale so a later
      // animation does not start from a shrunk state.
      if (!ViewCompat.isLaidOut(view) || view.isInEditMode()) {
          view.internalSetVisibility(View.VISIBLE, withAnimation);
          view.setAlpha(1.0f);
          view.setScaleY(1.0f);
          view.setScaleX(1.0f);
          if (listener != null) {
            listener.onShown();
          }
          return;
      }

      view.animate().cancel();
      // If the view isn't visible yet, start from fully shrunk and transparent
      if (view.getVisibility() != View.VISIBLE) {
          view.setAlpha(0f);
          view.setScaleY(0f);
          view.setScaleX(0f);
      }

      view.animate()
          .scaleX(1.0f)
          .scaleY(1.0f)
          .alpha(1.0f)
          .setDuration(200L)
          .setInterpolator(AnimationInterpolators.SHOW_INTERPOLATOR)
          .setListener(new ViewAnimatorListener(this, withAnimation, listener));
    }
     
    /**
     * A view rotated 30 degrees gives both its shadow drawable and its shadow delegate a rotation
     * of -30; either one may be null and is then skipped.
     */
    private void applyRotation(float rotation) {
      if (shadowDrawable != null) {
        shadowDrawable.setRotation(-rotation);
      }
      if (shadowViewDelegate != null) {
        shadowViewDelegate.setRotation(-rotation);
      }
    }
}
