/*
 * Handles the pay-password screen's messages: what 1 carries the update result, and what 0 clears
 * the password entry view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.ChangePayPasswordActivity;

import java.util.Map;

public class ChangePayPasswordHandler extends Handler {
	
	final ChangePayPasswordActivity activity;
	
	public ChangePayPasswordHandler(ChangePayPasswordActivity activity){
		this.activity = activity;
	}
		
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 1: // 修改支付密码
			if(((Map<String,Object>)msg.obj).get("retCode").equals(0)){
				// On retCode 0, nulling all three entries puts PayPasswordInputListener back at
				// its first step, so the next entry is read as the old password. The server's
				// retMsg is then shown.
				this.activity.inputPassword = null;
				this.activity.firstPassword = null;
				this.activity.secondPassword = null;
				//清除输入框内容并重新设置提示信息
				ChangePayPasswordActivity.getHandler(this.activity).sendEmptyMessage(0);  
				this.activity.tipView.setText("请输入旧密码");
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			}else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)){
				AppUtil.showToast(activity, "修改成功");
				this.activity.finish();
			}
			break;
		case 0:
			this.activity.passwordView.clearPassword();
			break;
		default:
			break;
		}
	}
}
