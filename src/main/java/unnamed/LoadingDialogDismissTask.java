/*
 * Runnable that LoadingDialogHelper posts with a delay; run calls the helper's dismiss.
 */
package unnamed;

class LoadingDialogDismissTask implements Runnable {
    final LoadingDialogHelper helper;

    LoadingDialogDismissTask(LoadingDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.dismiss();
    }
}
