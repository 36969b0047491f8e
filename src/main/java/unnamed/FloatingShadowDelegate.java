/*
 * Lets shadow code query and adjust a floating action button. The radius is half the button's
 * size, and shadow padding is stored on the button and also added to its own padding. Background
 * and readiness calls pass straight through to the button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class FloatingShadowDelegate implements ShadowViewDelegate {
    private FloatingShadowDelegate(FloatingActionButton floatingActionButton) {
        this.button = floatingActionButton;
    }

    @Override
    public float getShadowRadius() {
        // Dividing by 2f gives a float, so an odd size such as 41 yields 20.5.
        return button.getSizeDimension() / 2f;
    }

    @Override
    public void setShadowPadding(int shadowPaddingLeft, int shadowPaddingTop,
                                 int shadowPaddingRight, int shadowPaddingBottom) {
        FloatingActionButton.a(button).set(shadowPaddingLeft, shadowPaddingTop,
                shadowPaddingRight, shadowPaddingBottom);
        // The same extra amount is added on every side; for example, a shadow padding of 4 with an
        // extra 8 gives a padding of 12.
        button.setPadding(shadowPaddingLeft + FloatingActionButton.b(button),
                shadowPaddingTop + FloatingActionButton.b(button),
                shadowPaddingRight + FloatingActionButton.b(button),
                shadowPaddingBottom + FloatingActionButton.b(button));
    }

    @Override
    public void setShadowBackground(Drawable drawables) {
        FloatingActionButton.a(button, drawables);
    }

    @Override
    public boolean isShadowReady() {
        return FloatingActionButton.c(button);
    }

    final FloatingActionButton button;
}
