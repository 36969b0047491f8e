/*
 * Reads the email input into the activity's verifyCode field, checks it with
 * ValidateUtil.isValidEmail, and starts a SendEmailCodeThread only when the check passes;
 * otherwise it shows a toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;

/**
 * 获取邮箱验证码
 */
public class SendEmailCodeListener implements View.OnClickListener
{
  final FindPayPasswordByEmailActivity activity;

  public SendEmailCodeListener(FindPayPasswordByEmailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // SendEmailCodeThread reads the address back through getVerifyCode, so it must be stored
    // before the thread starts.
    FindPayPasswordByEmailActivity.setVerifyCode(this.activity, FindPayPasswordByEmailActivity.getEmailInput(this.activity).getText().toString());
    if (!ValidateUtil.isValidEmail(FindPayPasswordByEmailActivity.getVerifyCode(this.activity)))
    {
      AppUtil.showToast(this.activity, "请输入有效的电子邮箱");
    }
    else
    {
      new SendEmailCodeThread(this).start();
    }
  }
}
