/*
 * Confirm handler of the username dialog. It starts UpdateUserNameThread only for a name that
 * passes every format rule, and shows an error toast otherwise.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarevik.yimi.patient.ui.setting.security.SecuritySettingActivity;

public class UserNameConfirmListener implements DialogInterface.OnClickListener
{

    final SecuritySettingActivity activity;

    final EditText userNameEdit;

    public UserNameConfirmListener(SecuritySettingActivity mainActivity, EditText userNameEdit)
    {
        activity = mainActivity;

        this.userNameEdit = userNameEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        String userName = userNameEdit.getText().toString();
        // A name is rejected when ValidateUtil refuses it, when it is under 6 or over 20
        // characters, or when it starts with the literal prefix. For example, a 5-character name
        // fails on length even if ValidateUtil accepts it.
        if(!ValidateUtil.isValidUserName(userName) || userName.length() < 6 || userName.length() > 20 || userName.startsWith("yimi"))
        {
            AppUtil.showToast(activity, "用户名格式错误，请检查");
        }
        else
        {
            //修改用户名
            UpdateUserNameThread thread = new UpdateUserNameThread(this, userName);
            thread.start();
        }
    }

}
