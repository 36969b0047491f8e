package unnamed;

/**
 * The confirm button of ChangePasswordDefeatFragment: back to the form.
 */
public interface ChangePasswordDefeatListener {
    void goBack();
}
