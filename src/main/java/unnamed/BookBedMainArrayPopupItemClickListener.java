package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.bookbed.BookBedMainFragment;

class BookBedMainArrayPopupItemClickListener implements AdapterView.OnItemClickListener
{
    final BookBedMainArrayPopup owner;
    final View anchor;
    final String[] items;

    BookBedMainArrayPopupItemClickListener(BookBedMainArrayPopup owner, View anchor, String[] items)
    {
        this.owner = owner;
        this.anchor = anchor;
        this.items = items;
    }

    /**
     * Stores the choice by anchor id, then sets the anchor text (whose watcher reads the stored
     * choice), and always dismisses the inner popup. Unknown ids only update the text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        switch (anchor.getId())
        {
            case R.id.room_type:
                BookBedMainFragment.setRoomTypeIndex(owner.fragment, position);
                BookBedMainFragment.setSelectedRoomType(owner.fragment, items[position]);
                break;

            case R.id.gender:
                // The gender is stored as the server's sex code (52 男, 53 女); the room type keeps its raw position.
                BookBedMainFragment.setGenderIndex(owner.fragment, position + 52);
                break;
        }
        ((TextView) anchor).setText(items[position]);
        owner.popup.dismiss();
    }
}
