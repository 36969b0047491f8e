/*
 * Negative-button handler for a date picker dialog that only logs the click; the dialog closes
 * itself as usual.
 */
package unnamed;

import android.content.DialogInterface;

final class DatePickerCancelListener implements DialogInterface.OnClickListener {

    DatePickerCancelListener() {
        super();
    }

    public void onClick(DialogInterface dialog, int which) {
        Logger.log("Clicked", "BUTTON_NEGATIVE~~");
    }

}
