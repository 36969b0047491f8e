/*
 * Handles a tap on the send-email-code button. An address that fails ValidateUtil.isValidEmail
 * gets a format error toast. Otherwise the button is disabled and SendEmailCodeThread2 requests
 * the code in the background.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class EmailSendCodeListener implements View.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText emailEdit;

    public EmailSendCodeListener(SecuritySettingActivity mainActivity, EditText emailEdit)
    {
        activity = mainActivity;

        this.emailEdit = emailEdit;
    }

    @Override
    public void onClick(View v){
        String verifyEmail = emailEdit.getText().toString();
        if(!ValidateUtil.isValidEmail(verifyEmail))
        {
            AppUtil.showToast(activity, "邮箱格式不正确，请检查");
        }
        else
        {
            //发送邮箱验证码
            SecuritySettingActivity.getVerifyEmailButton(activity).setEnabled(false);
            // Disabling before the thread starts blocks repeat taps during the request and its
            // 60-second cooldown, which ends with message 10010.
            SendEmailCodeThread2 thread = new SendEmailCodeThread2(this, verifyEmail);
            thread.start();
        }
    }

}
