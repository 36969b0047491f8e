package unnamed;

/**
 * Told by LocationHelper which area (city) the device is in.
 */
public interface OnAreaSelectListener {
    void onAreaSelected(String area);
}
