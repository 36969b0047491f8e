/*
 * Runnable that makes the held view clickable again when it runs.
 */
package unnamed;

import android.view.View;

final class ClickReenabler implements Runnable {
  final View view;
  ClickReenabler(View view) { this.view = view; }
  @Override public void run() { view.setClickable(true); }
}
