/*
 * Key listener for a GridPasswordView that sends a DEL key-down to the view's delete listener and
 * consumes it. Every other key event is returned unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.brarevik.yimi.patient.widget.gridpasswordview.GridPasswordView;

public class GridPasswordKeyListener implements View.OnKeyListener {
    final GridPasswordView view;


    public GridPasswordKeyListener(GridPasswordView gridpasswordview) {
        super();
        view = gridpasswordview;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            GridPasswordView.getOnDeleteListener(view).deleteLastDigit();
            return true;
        }

        return false;
    }
}
