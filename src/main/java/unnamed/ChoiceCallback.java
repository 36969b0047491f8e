package unnamed;

/**
 * Receives the ChoiceDialog answer: true for confirm, false for cancel.
 */
public interface ChoiceCallback {
    void onResult(boolean result);
}
