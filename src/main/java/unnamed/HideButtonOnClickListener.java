/*
 * Click listener that hides the button it was built with; GONE also removes the button from
 * layout, not just from view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

final class HideButtonOnClickListener
        implements View.OnClickListener {
    final Button button;

    HideButtonOnClickListener(Button button) {
        this.button = button;
    }


    @Override
    public void onClick(View v) {
        button.setVisibility(View.GONE);
    }
}
