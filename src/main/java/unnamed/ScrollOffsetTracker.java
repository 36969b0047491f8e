/*
 * Animation whose target is outer's baseOffset plus extraOffset, both read again on each
 * getTargetValue call.
 */
package unnamed;

class ScrollOffsetTracker extends ValueAnimation {
    final LollipopFabImpl outer;

    ScrollOffsetTracker(LollipopFabImpl outer) {
        super(outer);
        this.outer = outer;
    }

    @Override
    protected float getTargetValue() {
        return outer.baseOffset + outer.extraOffset;
    }
}
