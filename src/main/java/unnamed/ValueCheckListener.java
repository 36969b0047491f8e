/*
 * Maps the two buttons of a second top-up radio group to the values 50 and 100. It writes the same
 * selectedType field that TopUpCheckListener writes, so the last pick in either group wins.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

public class ValueCheckListener implements RadioGroup.OnCheckedChangeListener {
   final OnLineShopActivity activity;

   public ValueCheckListener(OnLineShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (checkedId) {
         case R.id.top_up_value1:
            this.activity.selectedType = "50";
            return;
         case R.id.top_up_value2:
            this.activity.selectedType = "100";
            return;
         // Unknown IDs and the -1 of a cleared group leave the earlier choice in place.
         default:
            return;
      }
   }
}
