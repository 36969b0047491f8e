/*
 * Shows a drop-down list of strings under an anchor inside the bed booking fragment, using the
 * fragment's activity as context. A tap goes to BookBedMainArrayPopupItemClickListener, which
 * stores the room type or gender on the fragment, sets the anchor text and dismisses the window
 * kept in the popup field. Each call to show builds a new layout and window.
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
import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

public class BookBedMainArrayPopup extends PopupWindow
{
    final BookBedMainFragment fragment;
    PopupWindow popup;
    ListView listView;

    public BookBedMainArrayPopup(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    public void show(View anchor, String[] objects)
    {
        // fragment.getActivity() must be non-null here, so show works only while the fragment is
        // attached to an activity.
        View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popup_bookbed_main_list, null);
        popup = new PopupWindow(layout, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(255, 255, 255, 255));
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(true);

        listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), R.layout.bookbed_popup_listview_item, objects));
        listView.setOnItemClickListener(new BookBedMainArrayPopupItemClickListener(this, anchor, objects));

        if  (!popup.isShowing())
        {
            popup.showAsDropDown(anchor);
        }
    }

}
