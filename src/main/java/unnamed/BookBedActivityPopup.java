/*
 * Shows a drop-down list of strings under an anchor view in the bed booking activity. A tap is
 * handled by BookBedActivityPopupItemClickListener, which writes the choice back and dismisses the
 * window held in the popup field. Each show call inflates a new layout and builds a new
 * PopupWindow, replacing the one stored in popup.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

public class BookBedActivityPopup extends PopupWindow
{
    final BookBedActivity activity;
    PopupWindow popup;
    ListView listView;

    public BookBedActivityPopup(BookBedActivity activity)
    {
        this.activity = activity;
    }

    public void show(View anchor, String[] objects)
    {
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_bookbed_main_list, null);

        popup = new PopupWindow(layout, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        // An opaque white background is set together with outside-touchable so that a touch
        // outside the list closes the popup; the width matches the anchor so the list lines up
        // under it.
        ColorDrawable dw = new ColorDrawable(Color.argb(255, 255, 255, 255));
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(true);

        listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.bookbed_popup_listview_item, objects));
        listView.setOnItemClickListener(new BookBedActivityPopupItemClickListener(this, anchor, objects));

        if  (!popup.isShowing())
        {
            popup.showAsDropDown(anchor);
        }

    }
}
