/*
 * Snackbar callback that ignores shown events; on dismissal it posts a new SnackbarDismissTask,
 * built with this callback, through Snackbar.c() only when snackbar.a() returns true.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * 安排Snackbar消失的回调
 *
 */
public class SnackbarDismissCallback implements SnackbarLifecycleCallback{

    final Snackbar snackbar;

    public SnackbarDismissCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onShown(View sb) {
    }

    @Override
    public void onDismissed(View sb) {
        if (snackbar.a()) {
            Snackbar.c().post(new SnackbarDismissTask(this));
        }

    }

}
