/*
 * Builds a floating action button's layered background and wraps it in a ShadowGeometry shadow. It
 * keeps shadow size, tints and padding in step as elevation and pressed translation change. A
 * state animator, set up in the constructor, swaps animations as onStateChanged reports new
 * drawable states. Two methods play the button's out and in animations, and each falls back to an
 * immediate listener callback when it does not animate. setBackgroundDrawable must run first: the
 * elevation setters skip their work while shadowDrawable is null, and getPadding reads
 * shadowDrawable directly.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.R;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FabShadowController extends LayoutRefresher {
    ShadowGeometry shadowDrawable;
    boolean isAnimating;
    private int shortAnimTime;
    private StateAnimator stateListAnimator;

    public FabShadowController(VisibilityAwareImageButton view, ShadowViewHost shadowViewHost) {
        super(view, shadowViewHost);
        this.shortAnimTime = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.stateListAnimator = new StateAnimator();
        this.stateListAnimator.setTarget(view);
        // Pressed and focused states each get their own ScrollOffsetTracker animation, while
        // EMPTY_STATE, added last, uses ScrollOffsetHelper. Every animation gets the same
        // interpolator and the short duration.
        this.stateListAnimator.addState(PRESSED_ENABLED_STATE, configureAnimation(new ScrollOffsetTracker(this)));
        this.stateListAnimator.addState(FOCUSED_ENABLED_STATE, configureAnimation(new ScrollOffsetTracker(this)));
        this.stateListAnimator.addState(EMPTY_STATE, configureAnimation(new ScrollOffsetHelper(this)));
    }

    @Override
    void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        Drawable[] layers;
        this.shapeDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(this.shapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(this.shapeDrawable, backgroundTintMode);
        }
        // The ripple layer is a second shape tinted by createColorStates, so it is only visible
        // when focused or pressed.
        this.rippleDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(this.rippleDrawable, createColorStates(rippleColor));
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            // Layers draw from the bottom up: border, then filled shape, then ripple. Without a
            // positive border width, the border layer is dropped and borderDrawable is reset to
            // null.
            layers = new Drawable[]{this.borderDrawable, this.shapeDrawable, this.rippleDrawable};
        } else {
            this.borderDrawable = null;
            layers = new Drawable[]{this.shapeDrawable, this.rippleDrawable};
        }
        this.contentBackground = new LayerDrawable(layers);
        // The shadow starts at elevation, with a maximum of elevation plus pressedTranslationZ.
        // For example, 6 and 6 give a shadow range of 6 to 12.
        this.shadowDrawable = new ShadowGeometry(this.view.getResources(), this.contentBackground, this.shadowViewDelegate.getRadius(), this.elevation, this.elevation + this.pressedTranslationZ);
        this.shadowDrawable.setAddPaddingForCorners(false);
        this.shadowViewDelegate.setBackgroundDrawable(this.shadowDrawable);
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        if (this.shapeDrawable != null) {
            DrawableCompat.setTintList(this.shapeDrawable, tint);
        }
        if (this.borderDrawable != null) {
            this.borderDrawable.setBorderTint(tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.shapeDrawable != null) {
            DrawableCompat.setTintMode(this.shapeDrawable, tintMode);
        }
    }

    @Override
    void setBorderWidth(int rippleColor) {
        if (this.rippleDrawable != null) {
            DrawableCompat.setTintList(this.rippleDrawable, createColorStates(rippleColor));
        }
    }

    @Override
    float getElevation() {
        return this.elevation;
    }

    @Override
    void applyElevation(float elevation) {
        if (this.shadowDrawable != null) {
            // The maximum again tracks elevation plus pressedTranslationZ, and updatePadding runs
            // after each size change.
            this.shadowDrawable.setShadowSize(elevation, this.pressedTranslationZ + elevation);
            updatePadding();
        }
    }

    @Override
    void applyPressedTranslationZ(float translationZ) {
        if (this.shadowDrawable != null) {
            // Uses the stored elevation, not a passed one. With elevation 6, a translationZ of 8
            // sets the maximum shadow to 14.
            this.shadowDrawable.setMaxShadowSize(this.elevation + translationZ);
            updatePadding();
        }
    }

    @Override
    void onStateChanged(int[] state) {
        this.stateListAnimator.setState(state);
    }

    @Override
    void refreshShadowState() {
        this.stateListAnimator.jumpToCurrentState();
    }

    @Override
    void showWithListener(AnimationEndCallback listener, boolean fromUser) {
        // 0 is View.VISIBLE. A visible, idle button plays design_fab_out over 200 ms. Otherwise
        // onHidden is called at once, if a listener was given.
        if (!this.isAnimating && this.view.getVisibility() == 0) {
            Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.design_fab_out);
            anim.setInterpolator(AnimationInterpolators.HIDE_INTERPOLATOR);
            anim.setDuration(200);
            anim.setAnimationListener(new PanelAnimationListener(this, fromUser, listener));
            this.view.startAnimation(anim);
        } else if (listener != null) {
            listener.onHidden();
        }
    }

    @Override
    void hideWithListener(AnimationEndCallback listener, boolean fromUser) {
        // A visible, idle button only reports onShown. Otherwise any running animation is cleared,
        // the view is made visible through internalSetVisibility with fromUser passed on, and
        // design_fab_in plays for 200 ms.
        if (this.view.getVisibility() == 0 && !this.isAnimating) {
            if (listener != null) {
                listener.onShown();
            }
        } else {
            this.view.clearAnimation();
            this.view.internalSetVisibility(0, fromUser);
            Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.design_fab_in);
            anim.setDuration(200);
            anim.setInterpolator(AnimationInterpolators.SHOW_INTERPOLATOR);
            anim.setAnimationListener(new AnimationEndAdapter(this, listener));
            this.view.startAnimation(anim);
        }
    }

    @Override
    void jumpDrawableToCurrentState() {
    }

    @Override
    void getPadding(Rect rect) {
        this.shadowDrawable.getPadding(rect);
    }

    private Animation configureAnimation(Animation animation) {
        animation.setInterpolator(AnimationInterpolators.STATE_CHANGE_INTERPOLATOR);
        animation.setDuration(this.shortAnimTime);
        return animation;
    }

    private static ColorStateList createColorStates(int color) {
        // ColorStateList takes the first matching state set, and the empty set matches any state.
        // Focused or pressed therefore gives color, and anything else gives 0, a transparent
        // ripple.
        int[] colors = new int[]{color, color, 0};
        return new ColorStateList(new int[][]{FOCUSED_ENABLED_STATE, PRESSED_ENABLED_STATE, new int[0]}, colors);
    }
}
