/*
 * Applies a department chosen from BookBedMainListPopup. The form is reset first; then the anchor
 * text, the selected department and the bed info are updated.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

import java.util.List;
import java.util.Map;

class BookBedMainListPopupItemClickListener implements AdapterView.OnItemClickListener
{
    final BookBedMainListPopup owner;
    final View anchor;
    final List items;

    BookBedMainListPopupItemClickListener(BookBedMainListPopup owner, View anchor, List items)
    {
        this.owner = owner;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // When the fragment has no department list, a tap only closes the popup. Otherwise
        // position indexes both items and that list, so the two must be the same length.
        if (BookBedMainFragment.getDeptItems(owner.fragment) != null)
        {
            BookBedMainFragment.resetForm(owner.fragment);
            ((TextView) anchor).setText((CharSequence) items.get(position));
            BookBedMainFragment.setSelectedDept(owner.fragment, (Map) BookBedMainFragment.getDeptItems(owner.fragment).get(position));
            BookBedMainFragment.bindBedInfo(owner.fragment, BookBedMainFragment.getSelectedDept(owner.fragment));
        }
        owner.popup.dismiss();
    }
}
