/*
 * Handles a tap in BookBedActivityPopup's list. It copies the chosen string into the anchor
 * TextView, stores the choice on the activity according to which anchor the list was shown under,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedActivity;

class BookBedActivityPopupItemClickListener implements AdapterView.OnItemClickListener
{
    final BookBedActivityPopup owner;
    final View anchor;
    final String[] items;

    BookBedActivityPopupItemClickListener(BookBedActivityPopup owner, View anchor, String[] items)
    {
        this.owner = owner;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((TextView) anchor).setText(items[position]);

        // Anchor ids not listed here only get the text update, and the popup is still dismissed.
        switch (anchor.getId())
        {
            case R.id.tvHealthCardCertificate:
                BookBedActivity.setIsOperation(owner.activity, position);
                break;

            case R.id.tvRoomTypeName:
                BookBedActivity.setRoomType(owner.activity, position);
                owner.activity.roomTypeName = items[position];
                break;

            case  R.id.tvHealthCardSex:
                // Sex is stored as position plus 52, so the first entry gives 52 and the second
                // 53.
                BookBedActivity.setUserSex(owner.activity, position + 52);
                break;
        }
        owner.popup.dismiss();
    }

}
