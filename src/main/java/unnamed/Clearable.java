/*
 * Interface for objects that can be told to clear themselves with one call.
 */
package unnamed;

public interface Clearable {
    void clear();
}
