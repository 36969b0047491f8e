/*
 * Shows a dropdown list of strings under an anchor view on the reservation screen. Each show call
 * inflates a fresh layout and inner PopupWindow and fills its ListView through an ArrayAdapter. It
 * also wires PlaceItemClickListener, so a pick updates the activity and dismisses that inner
 * window.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.finddoctor.AddReservationActivity;

import java.util.List;

public class PlacePopupWindow extends PopupWindow {

    final AddReservationActivity activity;
    /**
     * This is the window actually displayed. It is replaced on every show call, and this code
     * never displays the PlacePopupWindow itself.
     */
    PopupWindow popup;
    ListView listView;

    public PlacePopupWindow(AddReservationActivity activity) {
        this.activity = activity;
    }

    public void show(View v, List<String> items) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popupwindow_place, null);
        // The width follows the anchor so the list lines up under it, the height wraps the rows,
        // and the last argument makes the window focusable.
        popup = new PopupWindow(view,
                v.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        // Opaque white background; together with the outside-touchable setting, a tap outside the
        // window dismisses it.
        popup.setBackgroundDrawable(new ColorDrawable(
                Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));
        popup.setOutsideTouchable(true);
        listView = (ListView) view.findViewById(R.id.lv_search);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                R.layout.listitem_simple, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlaceItemClickListener(this, v, items));
        if (!popup.isShowing()) {
            popup.showAsDropDown(v);
        }
    }
}
