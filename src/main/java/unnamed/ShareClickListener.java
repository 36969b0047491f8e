/*
 * Click handler for the title bar's right button, built with an action string that it compares
 * with "caseshare" on each click.
 */
package unnamed;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    ShareClickListener(String rightAction) {
        super();

        action = rightAction;
    }

    public void onClick(View v) {
        if (action.equals("caseshare")) {
        }
    }

    final String action;
}
