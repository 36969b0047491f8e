/*
 * Shared base for floating-action-button implementations. Subclasses supply the drawables, shadow
 * and show/hide animations. This class keeps the elevation values, passes padding to the
 * ShadowViewDelegate and manages an optional pre-draw listener. The final setters store a value
 * and call the abstract apply step only when it changes. updatePadding runs getPadding, then the
 * onPaddingChanged hook, then the delegate. onAttachedToWindow and onDetachedFromWindow pair up so
 * the listener is registered at most once per attach and removed on detach.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.R;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.ViewTreeObserver;

public abstract class FloatingActionButtonImpl {
    /**
     * State sets kept for subclasses, pressed and focused each combined with enabled. As a state
     * spec, EMPTY_STATE matches any state.
     */
    static final int[] PRESSED_ENABLED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] EMPTY_STATE = new int[0];
    final VisibilityAwareImageButton view;
    final ShadowViewDelegate shadowViewDelegate;
    /**
     * A scratch rect is reused on every updatePadding call, so code handed the rect in
     * onPaddingChanged must not keep it.
     */
    private final Rect tmpRect = new Rect();
    float elevation;
    float pressedTranslationZ;
    Drawable contentBackground;
    Drawable shapeDrawable;
    Drawable rippleDrawable;
    ShadowDrawable borderDrawable;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    FloatingActionButtonImpl(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public abstract void jumpDrawableToCurrentState();

    public abstract void setBackgroundDrawable(ColorStateList tint, PorterDuff.Mode tintMode, int rippleColor, int borderWidth);

    public abstract void setBorderWidth(int dimensionPixelSize);

    public abstract void setBackgroundTintList(ColorStateList tint);

    public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

    public abstract void onStateChanged(int[] drawableState);

    public abstract void refreshShadowState();

    public final void setElevation(float elevation) {
        // Uses an exact float comparison: setting the same value again skips applyElevation, so
        // subclasses see only real changes.
        if (this.elevation != elevation) {
            this.elevation = elevation;
            applyElevation(elevation);
        }
    }

    abstract void applyElevation(float elevation);

    public abstract float getElevation();

    public final void setPressedTranslationZ(float translationZ) {
        // Follows the same change-only rule as setElevation, for the pressed Z offset.
        if (this.pressedTranslationZ != translationZ) {
            this.pressedTranslationZ = translationZ;
            applyPressedTranslationZ(translationZ);
        }
    }

    abstract void applyPressedTranslationZ(float translationZ);

    public abstract void showWithListener(AnimationEndCallback listener, boolean fromUser);

    public final Drawable getContentBackground() {
        return contentBackground;
    }

    public abstract void hideWithListener(AnimationEndCallback listener, boolean fromUser);

    public final void updatePadding() {
        Rect padding = tmpRect;
        getPadding(padding);
        onPaddingChanged(padding);
        // The delegate gets the padding after onPaddingChanged, so a subclass may adjust the rect
        // first.
        shadowViewDelegate.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    void onPaddingChanged(Rect padding) {
    }

    abstract void getPadding(Rect rect);

    void onShadowChanged() {
    }

    public void onAttachedToWindow() {
        // needsPreDrawListener returns false by default, so the base class never registers; a
        // subclass opts in by overriding it.
        if (needsPreDrawListener()) {
            ensurePreDrawListener();
            view.getViewTreeObserver().addOnPreDrawListener(
                    preDrawListener);
        }
    }

    public void onDetachedFromWindow() {
        if (preDrawListener != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            // Nulling the field lets the next attach create a fresh listener through
            // ensurePreDrawListener.
            preDrawListener = null;
        }
    }

    boolean needsPreDrawListener() {
        return false;
    }

    /**
     * Builds the ring drawn around the button from four stroke colors taken from the design
     * library resources, the given width, and the background tint for the border.
     */
    ShadowDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        final Resources resources = view.getResources();
        final ShadowDrawable borderDrawable = newBorderDrawable();
        borderDrawable.setStrokeColors(
                resources.getColor(R.color.design_fab_stroke_top_outer_color),
                resources.getColor(R.color.design_fab_stroke_top_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_outer_color));
        borderDrawable.setBorderWidth(borderWidth);
        borderDrawable.setBorderTint(backgroundTint);
        return borderDrawable;
    }

    /**
     * Factory hook so a subclass can return its own ShadowDrawable type.
     */
    ShadowDrawable newBorderDrawable() {
        return new ShadowDrawable();
    }

    private void ensurePreDrawListener() {
        // Created lazily and only once per attach cycle, with this instance passed to the
        // listener.
        if (preDrawListener == null) {
            preDrawListener = new LayoutPreDrawListener(this);
        }
    }

    GradientDrawable createShapeDrawable() {
        GradientDrawable d = new GradientDrawable();
        // Plain white oval used as the button's shape.
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.WHITE);
        return d;
    }
}
