/*
 * Animation listener bound to one Snackbar and a visibility value. At start it calls Snackbar.b on
 * the snackbar, then b(0, 180) on the result. At end it passes the snackbar and the stored
 * visibility to Snackbar.b.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener3 extends ViewPropertyAnimatorListenerAdapter {
	final Snackbar snackbar;
	final int visibility;

	public SnackbarAnimationListener3(Snackbar snackbar, int visibility) {
		this.snackbar = snackbar;
		this.visibility = visibility;
	}

	@Override
	public void onAnimationStart(View view) {
		Snackbar.b(snackbar).b(0, 180);
	}

	@Override
	public void onAnimationEnd(View view) {
		Snackbar.b(snackbar, visibility);
	}

}
