/*
 * Send-gift button handler. If no friend has been picked from the drop-down, it shows a toast;
 * otherwise it starts SendGiftThread.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.ChooseDoctorActivity;

public class SendGiftClickListener implements View.OnClickListener {
   final ChooseDoctorActivity activity;

   public SendGiftClickListener(ChooseDoctorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // FriendItemClickListener3 sets this ID when a friend is picked from the drop-down.
      if (ChooseDoctorActivity.getDoctorId(this.activity) == null) {
         AppUtil.showToast(this.activity.getApplicationContext(), "请选择您好赠送的好友");
      } else {
         new SendGiftThread(this).start();
      }
   }
}
