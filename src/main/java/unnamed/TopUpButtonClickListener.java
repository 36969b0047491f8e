/*
 * Top-up buy button handler on the shop screen. When a card value is selected, it opens
 * BindPhoneActivity with that value as the topUpValue extra, which later goes into the purchase
 * form.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;
import com.brarevik.yimi.patient.ui.onlineshop.OnLineShopActivity;

public class TopUpButtonClickListener implements View.OnClickListener {
   final OnLineShopActivity activity;

   public TopUpButtonClickListener(OnLineShopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // selectedType is set by TopUpCheckListener or ValueCheckListener; null or empty means no
      // card has been chosen, so a toast asks for one.
      if (this.activity.selectedType == null || this.activity.selectedType.isEmpty()) {
         AppUtil.showToast(this.activity.getApplicationContext(), "请先选择充值卡金额");
         return;
      }
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("topUpValue", this.activity.selectedType);
      intent.putExtras(bundle);
      intent.setClass(this.activity, BindPhoneActivity.class);
      this.activity.startActivity(intent);
   }
}
