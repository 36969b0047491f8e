/*
 * Watches the phone field on the bind-phone screen and sets the activity's timer-running flag,
 * which BindPhoneClickListener checks before it submits.
 */
package unnamed;

import android.text.Editable;

import com.brarevik.yimi.patient.ui.onlineshop.BindPhoneActivity;

public class PhoneTextWatcher2 extends PhoneTextWatcher3 {
   final BindPhoneActivity activity;

   public PhoneTextWatcher2(BindPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      super.beforeTextChanged(s, start, count, after);
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      super.onTextChanged(s, start, before, count);
      // The flag becomes true only when validLength, as left by the parent's onTextChanged call
      // above, is true and the text has exactly 11 characters. For example, 10 or 12 characters
      // set it false.
      if (this.validLength && s.length() == 11) {
         BindPhoneActivity.setTimerRunning(this.activity, true);
      } else {
         BindPhoneActivity.setTimerRunning(this.activity, false);
      }
   }

   @Override
   public void afterTextChanged(Editable s) {
      super.afterTextChanged(s);
   }
}
