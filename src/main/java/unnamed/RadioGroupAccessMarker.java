package unnamed;

/**
 * Marks the constructors of RadioGroupCheckListener and RadioGroupHierarchyListener that
 * MyRadioGroup calls; it carries nothing.
 */
public final class RadioGroupAccessMarker {
    private RadioGroupAccessMarker() {
    }
}
