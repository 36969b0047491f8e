/*
 * Reads the phone number from confirmInput into the register screen's phoneNo. An empty value is
 * refused with a toast; otherwise SendCodeThread2 is started to request the verification code in
 * the background.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;

/**
 * 发送验证码的点击监听器
 */
public class SendCodeClickListener2 implements View.OnClickListener {
	final RegisterSubActivity activity;

	public SendCodeClickListener2(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RegisterSubActivity.setPhoneNo(activity, RegisterSubActivity.getConfirmInput(activity).getText().toString());
		// 发送验证码
		if (RegisterSubActivity.getPhoneNo(activity).equals("")) {
			AppUtil.showToast(activity, "请输入您的手机号码");
		} else
			new SendCodeThread2(this).start();
	}
}
