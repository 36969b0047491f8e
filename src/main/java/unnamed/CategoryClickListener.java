/*
 * Filter-button handler for the shop screen. It stores the button's value as the activity's status
 * and clears the radio group that the value does not belong to.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

public class CategoryClickListener implements View.OnClickListener {
   final OnLineShopActivity activity;
   public final String value;

   public CategoryClickListener(OnLineShopActivity activity, String value) {
      this.activity = activity;
      this.value = value;
   }

   @Override
   public void onClick(View v) {
      this.activity.status = this.value;
      // Values 1 to 3 clear the sort group, and 4 or 5 clear the category group, so only one group
      // stays checked. Any other value changes only status.
      if (this.value.equals("1") || this.value.equals("2") || this.value.equals("3")) {
         this.activity.sortGroup.clearCheck();
      } else if (this.value.equals("4") || this.value.equals("5")) {
         this.activity.categoryGroup.clearCheck();
      }
   }
}
