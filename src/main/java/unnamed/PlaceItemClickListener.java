/*
 * Handles a pick in the slot dropdown. It writes the chosen label onto the anchor view, stores the
 * matching slot's text as the activity's province, shows the form's notes in the price view and
 * closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

import java.util.List;
import java.util.Map;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final PlacePopupWindow popup;
    final View anchor;
    final List items;

    PlaceItemClickListener(PlacePopupWindow popup, View anchor, List items) {
        this.popup = popup;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) anchor).setText((CharSequence) items.get(position));
        // Indexing timeSlots by position works because areaNames, the list shown here, is built
        // from the timeSlots "text" values in the same order.
        popup.activity.province = AddReservationActivity.getTimeSlots(popup.activity).get(position).get("text").toString();
        String feeInfo = "";
        // Missing notes clear the price view rather than showing "null".
        if(AddReservationActivity.getFormData(popup.activity).get("notes") == null){
            feeInfo = "";
        }else{
            feeInfo = feeInfo + AddReservationActivity.getFormData(popup.activity).get("notes").toString();
        }
        AddReservationActivity.getPriceView(popup.activity).setText(feeInfo);
        // popup.popup is the inner window that show() created, not the PlacePopupWindow itself.
        popup.popup.dismiss();
    }
}
