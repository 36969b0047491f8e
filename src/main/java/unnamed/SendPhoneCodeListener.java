/*
 * Reads the phone input into the activity's verifyCode field, checks it with
 * ValidateUtil.isValidPhone, and starts a SendPhoneCodeThread only when the check passes;
 * otherwise it shows a toast naming the phone string resource.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByPhoneActivity;

/**
 * 获取手机验证码
 */
public class SendPhoneCodeListener  implements View.OnClickListener
{
	final FindPayPasswordByPhoneActivity activity;

	public SendPhoneCodeListener(FindPayPasswordByPhoneActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// SendPhoneCodeThread reads the number back through getVerifyCode, so it is stored before
		// validation and before the thread starts.
		FindPayPasswordByPhoneActivity.setVerifyCode(this.activity, FindPayPasswordByPhoneActivity.getPhoneInput(this.activity).getText().toString());
		if (!ValidateUtil.isValidPhone(FindPayPasswordByPhoneActivity.getVerifyCode(this.activity)))
		{
			AppUtil.showToast(this.activity, "请输入有效的" + this.activity.getString(R.string.phone));
		}
		else
		{
			new SendPhoneCodeThread(this).start();
		}
	}
}
