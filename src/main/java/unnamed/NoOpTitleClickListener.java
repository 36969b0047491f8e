/*
 * Title-bar click listener that does nothing when clicked.
 */
package unnamed;

import android.view.View;

final class NoOpTitleClickListener implements View.OnClickListener {

    NoOpTitleClickListener() {
        super();
    }

    public void onClick(View v) {

    }
}
