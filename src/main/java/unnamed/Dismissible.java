/*
 * Interface for objects that can be dismissed with one no-argument call.
 */
package unnamed;

public interface Dismissible {
    void dismiss();
}
