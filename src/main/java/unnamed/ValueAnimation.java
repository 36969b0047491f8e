/*
 * Animates the shadow's pressed translation Z from its current elevation toward a value chosen by
 * each subclass.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

abstract class ValueAnimation extends Animation {
	final LollipopFabImpl owner;

	ValueAnimation(LollipopFabImpl owner) {
		this.owner = owner;
	}

	private float startValue;
	private float deltaValue;

	@Override
	public void reset() {
		super.reset();
		startValue = owner.shadowDrawable.getElevation();
		// Start and delta are captured at reset, so with elevation 2 and target 8 the delta is 6,
		// and halfway through the applied value is 5.
		deltaValue = getTargetValue() - startValue;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		owner.shadowDrawable.applyPressedTranslationZ(startValue + deltaValue * interpolatedTime);
	}

	protected abstract float getTargetValue();
}
