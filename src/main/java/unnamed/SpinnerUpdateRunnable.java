/*
 * Runnable that makes one call to a() on the given MaterialSpinner, so the call can be posted or
 * scheduled.
 */
package unnamed;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class SpinnerUpdateRunnable implements Runnable {

    final MaterialSpinner spinner;

    public SpinnerUpdateRunnable(MaterialSpinner materialSpinner) {
        super();
        spinner = materialSpinner;
    }

    public void run() {
        spinner.a();
    }
}
