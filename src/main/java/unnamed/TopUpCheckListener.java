/*
 * Maps the checked button of one top-up radio group to the card value string kept in the
 * activity's selectedType.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

public class TopUpCheckListener implements RadioGroup.OnCheckedChangeListener {
   final OnLineShopActivity activity;

   public TopUpCheckListener(OnLineShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (checkedId) {
         case R.id.top_up_type1:
            this.activity.selectedType = "10";
            return;
         case R.id.top_up_type2:
            this.activity.selectedType = "20";
            return;
         case R.id.top_up_type3:
            this.activity.selectedType = "30";
            return;
         // Any other ID, including the -1 reported when the group is cleared, leaves selectedType
         // unchanged, so a value picked earlier in ValueCheckListener's group stays.
         default:
            return;
      }
   }
}
