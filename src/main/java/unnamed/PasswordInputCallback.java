/*
 * Callback receiving the password string as it changes and once completed.
 */
package unnamed;

public interface PasswordInputCallback {
    void onPasswordChanged(String password);


    void onPasswordCompleted(String password);
}
