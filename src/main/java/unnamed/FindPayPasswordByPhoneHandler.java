/*
 * Turns the replies posted by the phone reset threads into changes on the phone reset screen.
 * Message 10000 carries the send-code reply, 10002 ends the 60 second wait in SendPhoneCodeThread,
 * and 10004 carries the reset reply from ResetPasswordByPhoneThread.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

/**
 * 主线程处理
 */
public class FindPayPasswordByPhoneHandler  extends Handler
{
	final FindPayPasswordByPhoneActivity activity;

	public FindPayPasswordByPhoneHandler(FindPayPasswordByPhoneActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		Intent it;
		switch (msg.what)
		{
		case 10000:
			// retCode 0 shows the server's retMsg; 1 disables the send button until 10002
			// re-enables it; any other code changes nothing.
			if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
				AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
			else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
			{
				AppUtil.showToast(this.activity, "获取成功，请稍后");
				FindPayPasswordByPhoneActivity.getSendCodeButton(this.activity).setEnabled(false);
			}
			break;
		case 10002:
			FindPayPasswordByPhoneActivity.getSendCodeButton(this.activity).setEnabled(true);
			break;
		case 10004:
			if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(0)))
				AppUtil.showToast(this.activity, ((Map)msg.obj).get("retMsg").toString());
			else if (((Map)msg.obj).get("retCode").equals(Integer.valueOf(1)))
			{
				// On success the shared success text is shown and the account password screen is
				// started.
				AppUtil.showToast(this.activity, PublicParams.settingSuccessMsg);
				it = new Intent(this.activity, AccountPasswordActivity.class).setFlags(
						67108864);
				this.activity.startActivity(it);
			}
			break;
		}
	}
}
