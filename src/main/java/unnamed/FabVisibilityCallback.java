/*
 * Forwards the show and hide calls of an animation-end callback to the paired
 * FabVisibilityCallback2, passing along the one button it was built with.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

public class FabVisibilityCallback implements AnimationEndCallback {

    final FloatingActionButton fab;
    final FabVisibilityCallback2 animator;

    public FabVisibilityCallback(FloatingActionButton f, FabVisibilityCallback2 anim) {
        fab=f;
        animator=anim;
    }

    @Override
    public void show(){
        animator.onFabShown(fab);
    }

    @Override
    public void hide(){
        animator.onFabHidden(fab);
    }
}
