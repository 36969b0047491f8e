/*
 * Single callback for signalling that a password step has finished.
 */
package unnamed;

public interface PasswordStepCallback {
    public void onStepComplete();
}
