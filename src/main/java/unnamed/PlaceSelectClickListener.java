/*
 * Opens the slot dropdown under the tapped view, listing activity.areaNames, which
 * ReservationHandler fills from the loaded slot data.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

public class PlaceSelectClickListener implements View.OnClickListener {

    final AddReservationActivity activity;

    public PlaceSelectClickListener(AddReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddReservationActivity.getLoader(activity).show(v, activity.areaNames);
    }
}
