/*
 * One-shot layout callback for a Snackbar. On the first layout change it clears the layout-change
 * listener on the view from Snackbar.b, so later layouts do not call it again. It then calls
 * Snackbar.d when Snackbar.c returns true, and Snackbar.e otherwise.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarLayoutListener implements LayoutChangeCallback {
   final Snackbar snackbar;

   public SnackbarLayoutListener(Snackbar snackbar) {
      this.snackbar = snackbar;
   }

   @Override
   public void onLayoutChange(View v, int left, int top, int right, int bottom) {
      Snackbar.b(this.snackbar).setOnLayoutChangeListener(null);
      if (Snackbar.c(this.snackbar)) {
         Snackbar.d(this.snackbar);
      } else {
         Snackbar.e(this.snackbar);
      }
   }
}
