package unnamed;

import android.view.View;

/**
 * Consumes clicks on the right title button without any effect.
 */
final class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener() {
        super();
    }

    public void onClick(View v) {

    }
}
