/*
 * Animation listener tied to one Snackbar. The start callback calls a with 70 and 180 on the
 * result of Snackbar.b, and the end callback passes the snackbar to Snackbar.e.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.b(snackbar).a(70, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        Snackbar.e(snackbar);
    }
}
