/*
 * Drives the three-step pay-password change. Each entry from the password view fills the next null
 * field on the activity (old, new, repeat), updates the prompt and clears the view. A matching
 * repeat starts UpdatePayPasswordThread2.
 */
package unnamed;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.setting.ChangePayPasswordActivity;

public class PayPasswordInputListener implements PasswordInputCallback {
	
	final ChangePayPasswordActivity activity;

	public PayPasswordInputListener(ChangePayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordChanged(final String password) {
		if(this.activity.inputPassword == null){
			this.activity.inputPassword = password;
			this.activity.tipView.setText("请输入新密码"+ activity.getString(R.string.set_pay_passwrod_hint));
			ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
		}else if(this.activity.firstPassword == null){
			this.activity.firstPassword = password;
			this.activity.tipView.setText("请再次输入新密码"+this.activity.getString(R.string.set_pay_passwrod_hint));		
			ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);
		}else{
			this.activity.secondPassword = password;
			// A mismatch drops only the two new entries and keeps the old one. For example, old
			// 123456, new 654321 and repeat 654320 return to the new-password step.
			if(!this.activity.firstPassword.equals(this.activity.secondPassword)){
				this.activity.firstPassword = null;
				this.activity.secondPassword = null;
				ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);  //清除输入框内容
				this.activity.tipView.setText("请重新输入新密码" + this.activity.getString(R.string.set_pay_passwrod_hint));		
				AppUtil.showToast(this.activity, "两次输入的密码不一致");
				return;
			}else{
				// The thread reads firstPassword and inputPassword from the activity, so they must
				// stay set until its request is sent.
				UpdatePayPasswordThread2 updatePayPasswordThread2 = new UpdatePayPasswordThread2(this);
				updatePayPasswordThread2.start();
			}
		}
	}

	@Override
	public void onPasswordCompleted(String password) {
		
	}
}
