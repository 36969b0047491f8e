package unnamed;

/**
 * The "next" button of ChangePasswordFragment: submit the new password.
 */
public interface ChangePasswordCallback {
    void submitNewPassword();
}
