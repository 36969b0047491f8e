/*
 * Confirm handler of the change-email dialog. It checks the address format and then that the code
 * field holds exactly 6 characters, showing a toast for the first check that fails. Only when both
 * checks pass does it start UpdateEmailThread to submit the change.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class EmailVerifyConfirmListener implements DialogInterface.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText emailEdit;

    final EditText codeEdit;

    public EmailVerifyConfirmListener(SecuritySettingActivity mainActivity, EditText emailEdit, EditText codeEdit)
    {
        activity = mainActivity;

        this.emailEdit = emailEdit;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        String verifyEmail = emailEdit.getText().toString();
        if(!ValidateUtil.isValidEmail(verifyEmail))
        {
            AppUtil.showToast(activity, "邮箱格式不正确，请检查");
        }
        else if(codeEdit.getText().toString().length() != 6)
        {
            AppUtil.showToast(activity, "验证码错误，请检查");
        }
        else
        {
            //修改邮箱
            UpdateEmailThread thread = new UpdateEmailThread(this, verifyEmail);
            // The code text is not captured here: UpdateEmailThread reads codeEdit itself when it
            // runs.
            thread.start();
        }
    }

}
