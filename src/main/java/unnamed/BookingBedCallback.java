package unnamed;

/**
 * What the booking tab hands to MainActivity.setTabListener; MainActivity only keeps it.
 */
public interface BookingBedCallback {
}
