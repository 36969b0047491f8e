/*
 * Handles a tap on the send-phone-code button. Input that fails ValidateUtil.isValidPhone gets an
 * error toast. Otherwise the button is disabled and SendPhoneCodeThread2 requests the code,
 * re-enabling the button later through message 10009.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class PhoneSendCodeListener implements View.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText phoneEdit;

    public PhoneSendCodeListener(SecuritySettingActivity mainActivity, EditText phoneEdit)
    {
        activity = mainActivity;

        this.phoneEdit = phoneEdit;
    }

    @Override
    public void onClick(View v){
        String verifyPhone = phoneEdit.getText().toString();
        if(!ValidateUtil.isValidPhone(verifyPhone))
        {
            AppUtil.showToast(activity, "手机号码格式不正确，请检查");
        }
        else
        {
            //发送手机验证码
            SecuritySettingActivity.getVerifyPhoneButton(activity).setEnabled(false);
            // The number is read once here and passed in, so later edits to the field don't change
            // the request.
            SendPhoneCodeThread2 thread = new SendPhoneCodeThread2(this, verifyPhone);
            thread.start();
        }
    }

}
