/*
 * Subclass of bd for API 21 that styles a VisibilityAwareImageButton with platform features. The
 * background is a tinted drawable, optionally layered over a border drawable, inside a
 * RippleDrawable. Elevation is set on k directly, and a StateListAnimator with the
 * fast-out-slow-in interpolator drives translationZ across three state sets. When l.b() is true,
 * padding is computed from elevation and l.a() and the ripple is inset by it; otherwise the
 * padding is zero.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class bj extends bd {
    /**
     * Inset wrapper around the ripple, created only in b(Rect) when l.b() is true.
     */
    private InsetDrawable n;

    /**
     * Left null in the layout editor, where loading the interpolator resource is skipped.
     */
    private final Interpolator m;

    public bj(VisibilityAwareImageButton button, bq delegate) {
        super(button, delegate);
        m = button.isInEditMode() ? null
                : AnimationUtils.loadInterpolator(k.getContext(), android.R.interpolator.fast_out_slow_in);
    }

    @Override
    void a(ColorStateList backgroundTint, PorterDuff.Mode tintMode, int rippleColor, int borderWidth) {
        // The wrapped drawable takes the tint list and, if one is given, the tint mode.
        b = DrawableCompat.wrap(k());
        DrawableCompat.setTintList(b, backgroundTint);
        if (tintMode != null) {
            DrawableCompat.setTintMode(b, tintMode);
        }
        Drawable drawable;
        // A positive border width puts the border drawable under the tinted background in one
        // layer. Zero or less clears any earlier border.
        if (borderWidth > 0) {
            d = a(borderWidth, backgroundTint);
            drawable = new LayerDrawable(new Drawable[]{d, b});
        } else {
            d = null;
            drawable = b;
        }
        // The ripple uses the layer or plain background as content, with no mask, and e refers to
        // the same ripple.
        c = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
        e = c;
        l.a(c);
    }

    @Override
    void a(int color) {
        // Only a RippleDrawable can take a new ripple color here; any other drawable falls back to
        // the base class.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(ColorStateList.valueOf(color));
        } else {
            super.a(color);
        }
    }

    @Override
    public void a(float f) {
        k.setElevation(f);
        if (l.b()) {
            g();
        }
    }

    @Override
    void b(float f) {
        StateListAnimator animator = new StateListAnimator();
        // States h and i raise translationZ to f and state j returns it to 0. A StateListAnimator
        // uses the first state set that matches, so this order decides which one wins.
        animator.addState(h, a(ObjectAnimator.ofFloat(k, "translationZ", new float[]{f})));
        animator.addState(i, a(ObjectAnimator.ofFloat(k, "translationZ", new float[]{f})));
        animator.addState(j, a(ObjectAnimator.ofFloat(k, "translationZ", new float[]{0.0F})));
        k.setStateListAnimator(animator);
        if (l.b()) {
            g();
        }
    }

    @Override
    public float a() {
        // Elevation is read back from k, not stored in this class.
        return k.getElevation();
    }

    @Override
    void c() {
        g();
    }

    @Override
    void b(Rect rect) {
        if (l.b()) {
            // The ripple is inset by the rect's four sides, so that space around it stays empty.
            n = new InsetDrawable(c, rect.left, rect.top, rect.right, rect.bottom);
            l.a(n);
        } else {
            l.a(c);
        }
    }

    @Override
    void a(int[] state) {}

    @Override
    void b() {}

    @Override
    boolean d() {
        return false;
    }

    /**
     * Sets the shared interpolator and returns the same animator, so it can wrap
     * ObjectAnimator.ofFloat inline.
     */
    private Animator a(Animator animator) {
        animator.setInterpolator(m);
        return animator;
    }

    @Override
    ac j() {
        return new ad();
    }

    @Override
    void a(Rect rect) {
        if (l.b()) {
            float radius = l.a();
            // Adds g to the current elevation. bp.b gives the left and right padding and bp.a the
            // top and bottom; Math.ceil rounds fractions up, so 3.2 becomes 4.
            float f = a() + g;
            int horizontalPadding = (int) Math.ceil(bp.b(f, radius, false));
            int verticalPadding = (int) Math.ceil(bp.a(f, radius, false));
            rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            // When l.b() is false, no padding is reserved.
            rect.set(0, 0, 0, 0);
        }
    }
}
