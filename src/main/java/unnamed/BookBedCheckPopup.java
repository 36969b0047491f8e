/*
 * Shows a multi-select list of checkboxes, backed by CheckListAdapter, under an anchor view in the
 * bed booking activity. Nothing is written back while boxes are ticked; on dismissal,
 * BookBedCheckPopupDismissListener copies the adapter's selections into the activity and the
 * anchor text. Each show call builds a new adapter with empty selection lists, so earlier ticks
 * are not carried over.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

public class BookBedCheckPopup
{
    final BookBedActivity activity;
    PopupWindow popup;
    ListView listView;
    CheckListAdapter adapter;

    public BookBedCheckPopup(BookBedActivity activity)
    {
        this.activity = activity;
    }

    public void show(View anchor, String[] objects)
    {
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_bookbed_main_list, null);

        popup = new PopupWindow(layout, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(255, 255, 255, 255));
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new BookBedCheckPopupDismissListener(this, anchor));

        listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(adapter = new CheckListAdapter(this, activity, objects));

        if  (!popup.isShowing())
        {
            popup.showAsDropDown(anchor);
        }
    }
}
