/*
 * Send-gift button handler for a gift row. It reads the row position from the button tag, records
 * that gift's goodID and goodPrice on the adapter, and starts ChooseDoctorActivity with them as
 * the giftID and goodPrice extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;

class GiftItemClickListener implements View.OnClickListener {
    final GiftAdapter parent;
    
    GiftItemClickListener(GiftAdapter giftAdapter) {
        this.parent = giftAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in GiftAdapter.getView; parsing its string form gives back
        // the row position, for example 3 for the fourth row.
        int i = Integer.valueOf(v.getTag().toString()).intValue();
        this.parent.selectedGiftId = this.parent.items.get(i).get("goodID").toString();
        this.parent.selectedPrice = this.parent.items.get(i).get("goodPrice").toString();
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("giftID", this.parent.selectedGiftId);
        b.putString("goodPrice", this.parent.selectedPrice);
        intent.putExtras(b);
        intent.setClass(this.parent.context, ChooseDoctorActivity.class);
        this.parent.context.startActivity(intent);
    }
}
