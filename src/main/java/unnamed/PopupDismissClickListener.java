/*
 * Clicking the view this listener is set on dismisses the popup window it was built with; nothing
 * on the booking info activity changes.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.ui.bookbed.BookingInfoActivity;

public class PopupDismissClickListener implements View.OnClickListener {

    final BookingInfoActivity activity;

    final PopupWindow popupWindow;

    public PopupDismissClickListener(BookingInfoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }

}
