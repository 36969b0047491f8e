/*
 * Popup-dismiss handler for a MaterialSpinner. Depending on values from MaterialSpinner.d and f,
 * it passes the spinner to the callback from MaterialSpinner.e and calls
 * MaterialSpinner.b(spinner, false).
 */
package unnamed;

import android.widget.PopupWindow;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class SpinnerPopupDismissListener implements PopupWindow.OnDismissListener {

    final MaterialSpinner spinner;

    public SpinnerPopupDismissListener(MaterialSpinner materialSpinner) {
        super();
        spinner = materialSpinner;
    }

    @Override
    public void onDismiss() {
        if (MaterialSpinner.d(spinner) && MaterialSpinner.e(spinner) != null)
            MaterialSpinner.e(spinner).onSpinnerDismissed(spinner);
        if (!MaterialSpinner.f(spinner))
            MaterialSpinner.b(spinner, false);
    }
}
