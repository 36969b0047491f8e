/*
 * Copies the check list's selections back when its popup closes. The braced key string goes to the
 * activity's medicalInsuranceType, and the comma-separated names become the anchor's text.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class BookBedCheckPopupDismissListener implements PopupWindow.OnDismissListener
{
    final BookBedCheckPopup owner;
    final View anchor;

    BookBedCheckPopupDismissListener(BookBedCheckPopup owner, View anchor)
    {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss()
    {
        owner.activity.medicalInsuranceType = owner.adapter.getSelectedKeysText();
        System.out.println(owner.activity.medicalInsuranceType);
        ((TextView) anchor).setText(owner.adapter.getSelectedNamesText());
    }

}
