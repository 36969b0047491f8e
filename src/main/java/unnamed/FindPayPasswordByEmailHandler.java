/*
 * Turns the replies posted by the email reset threads into changes on the email reset screen.
 * Message 10000 carries the send-code reply, 10002 ends the 60 second wait in SendEmailCodeThread,
 * and 10004 carries the reset reply from ResetPasswordByEmailThread.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByEmailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class FindPayPasswordByEmailHandler extends Handler
{
  final FindPayPasswordByEmailActivity activity;

  public FindPayPasswordByEmailHandler(FindPayPasswordByEmailActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    Intent it;
    switch (msg.what)
    {
      case 10000:
        // retCode 0 shows the server's retMsg; 1 shows a wait notice and disables the send button
        // until 10002 arrives; any other code changes nothing.
        if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
          AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
        else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
        {
          AppUtil.showToast(this.activity, "获取成功，请稍后");
          FindPayPasswordByEmailActivity.getSendCodeButton(this.activity).setEnabled(false);
        }
        break;
      case 10002:
        FindPayPasswordByEmailActivity.getSendCodeButton(this.activity).setEnabled(true);
        break;
      case 10004:
        if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
          AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
        else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
        {
          // A successful reset shows the shared success text and returns to the account password
          // screen.
          AppUtil.showToast(this.activity, PublicParams.settingSuccessMsg);
          it = new Intent(this.activity, AccountPasswordActivity.class).setFlags(
            67108864);
          this.activity.startActivity(it);
        }
        break;
    }
  }
}
