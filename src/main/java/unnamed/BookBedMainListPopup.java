/*
 * Shows department names in a drop-down under an anchor inside the bed booking fragment. A tap
 * goes to BookBedMainListPopupItemClickListener, which resets the form, selects the department at
 * the same index in the fragment's department list, binds its beds and dismisses the window held
 * in popup. The names passed in must line up index for index with that department list.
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

import java.util.List;

public class BookBedMainListPopup extends PopupWindow
{
    final BookBedMainFragment fragment;
    PopupWindow popup;
    ListView listView;

    public BookBedMainListPopup(BookBedMainFragment fragment)
    {
        this.fragment = fragment;
    }

    public void show(View anchor, List<String> objects)
    {
        View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popup_bookbed_main_list, null);

        popup = new PopupWindow(layout, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(255, 255, 255, 255));
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(true);

        listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), R.layout.bookbed_popup_listview_item, objects));
        listView.setOnItemClickListener(new BookBedMainListPopupItemClickListener(this, anchor, objects));

        if  (!popup.isShowing())
        {
            popup.showAsDropDown(anchor);
        }
    }
}
