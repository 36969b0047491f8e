/*
 * Submit handler for the phone-binding screen. It copies the typed phone number and code into the
 * activity, then starts a background top-up purchase request.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;

public class BindPhoneClickListener implements View.OnClickListener {
   final BindPhoneActivity activity;

   public BindPhoneClickListener(BindPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // PhoneTextWatcher2 sets this timer-running flag true only for an 11-character entry of
      // valid length; otherwise a toast asks for a valid number and no request starts.
      if (!BindPhoneActivity.isTimerRunning(this.activity)) {
         AppUtil.showToast(this.activity.getApplicationContext(), "请至少输入有效的手机号码");
         return;
      }
      // Both values are copied here on the UI thread, so BuyTopUpThread reads plain strings and
      // does not touch views from its worker thread.
      this.activity.phoneNumber = this.activity.phoneEdit.getText().toString();
      this.activity.verifyCode = this.activity.codeEdit.getText().toString();
      new BuyTopUpThread(this).start();
   }
}
