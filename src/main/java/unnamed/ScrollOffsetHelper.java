/*
 * Feeds the animation its target from the owning LollipopFabImpl's targetValue, read again on
 * every call rather than captured once.
 */
package unnamed;

class ScrollOffsetHelper extends ValueAnimation {
    final LollipopFabImpl owner2;

    ScrollOffsetHelper(LollipopFabImpl lollipopfabimpl) {
        super(lollipopfabimpl);
        this.owner2 = lollipopfabimpl;
    }

    @Override
    protected float getTargetValue() {
        return this.owner2.targetValue;
    }
}
