/*
 * Confirm handler of the change-phone dialog. It validates the number with
 * ValidateUtil.isValidPhone and shows an error toast if that fails. Otherwise it starts
 * UpdatePhoneThread, which reads the code field itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class PhoneVerifyConfirmListener implements DialogInterface.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText phoneEdit;

    final EditText codeEdit;


    public PhoneVerifyConfirmListener(SecuritySettingActivity mainActivity, EditText phoneEdit, EditText codeEdit)
    {
        activity = mainActivity;

        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        String verifyPhone = phoneEdit.getText().toString();
        // Unlike the email confirm handler, this one does not check the code's length, so an empty
        // or short code is submitted as it is.
        if(!ValidateUtil.isValidPhone(verifyPhone))
        {
            AppUtil.showToast(activity, "手机号码格式不正确，请检查");
        }
        else
        {
            //修改手机号
            UpdatePhoneThread thread = new UpdatePhoneThread(this, verifyPhone);
            thread.start();
        }
    }

}
