/*
 * Keeps the reservation submit button's enabled state equal to the checkbox, so submitting
 * requires the box to be ticked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

public class ReservationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddReservationActivity activity;

    public ReservationCheckListener(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddReservationActivity.getSubmitButton(activity).setEnabled(isChecked);
    }
}
