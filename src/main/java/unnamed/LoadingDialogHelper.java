/*
 * Shows a loading dialog and closes it on a timer. show creates the dialog once and reuses it
 * until dismiss clears the reference, so the next show after a dismiss builds a new one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class LoadingDialogHelper {
    private Context context = null;
    private LoadingDialog2 loadingDialog = null;
    /**
     * The only constructor overwrites this. Passing null or "" hides the text, following
     * LoadingDialog2.setMessage.
     */
    private String message = "正在加载...";
    private boolean cancelable;
    private Handler dismissHandler = null;

    public LoadingDialogHelper(Context context, String message, boolean cancelable) {
        super();
        this.context = context;
        this.message = message;
        this.cancelable = cancelable;
    }

    public void show() {
        // A null context makes both show and dismiss do nothing.
        if (this.context != null) {
            if (this.loadingDialog == null) {
                this.loadingDialog = LoadingDialog2.create(this.context, this.message, this.cancelable);
            }

            this.loadingDialog.show();

            if (this.dismissHandler != null) {
                // removeCallbacksAndMessages(null) drops every pending dismiss, so repeated shows
                // restart the 20 s timer instead of stacking timers.
                this.dismissHandler.removeCallbacksAndMessages(null);
            }
            // A new Handler binds to the calling thread's looper, so show must run on a looper
            // thread.
            final Handler handler = new Handler();
            this.dismissHandler = handler;

            // Each show queues its own dismiss 20000 ms (20 s) later; earlier queued dismisses are
            // cancelled first.
            handler.postDelayed(new LoadingDialogDismissTask(this), 20000);
        }
    }

    public void dismiss() {
        // Calling dismiss before show, or twice, does nothing. A timer still pending then finds
        // the reference null.
        if (this.context != null && this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }
}
