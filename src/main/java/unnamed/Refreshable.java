/*
 * Interface for objects that can be asked to refresh themselves with one call.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
