/*
 * Callback told which MaterialSpinner had its popup dismissed.
 */
package unnamed;

import com.jaredrummler.materialspinner.MaterialSpinner;

public interface SpinnerDismissCallback {

    void onSpinnerDismissed(MaterialSpinner spinner);
}
