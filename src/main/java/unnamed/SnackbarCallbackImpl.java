/*
 * Callback for one Snackbar. When shown, it hides the given view and calls Snackbar.a with 0. On
 * dismissal, event 0 cancels the timeout through TransientNotificationManager, events 1 and 2
 * resume it, and other events are ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallbackImpl implements SnackbarCallback {
    final Snackbar snackbar;

    public SnackbarCallbackImpl(Snackbar snackbar1) {
        snackbar = snackbar1;
    }


    @Override
    public void onShown(View sb) {
        sb.setVisibility(View.GONE);
        Snackbar.a(snackbar, 0);
    }

    @Override
    public void onDismissed(int event) {
        switch (event) {
            case 0:
                TransientNotificationManager.getInstance()
                        .cancelTimeout(Snackbar.a(snackbar));
                break;
            case 1:
            case 2:
                TransientNotificationManager.getInstance()
                        .resumeTimeout(Snackbar.a(snackbar));
                break;
        }
    }
}
