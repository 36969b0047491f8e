/*
 * Handles the reset reply on the thread that owns this Handler. A retCode of 0 shows the server's
 * retMsg. A retCode of 1 shows the shared success text and opens AccountPasswordActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing instance in the task. Any
 * other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordDirectActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

/**
 * 找回密码消息处理类
 *
 */
public class FindPayPasswordHandler extends Handler {
	
	final FindPayPasswordDirectActivity activity;

	/**
	 * 构造函数
	 */
	public FindPayPasswordHandler(FindPayPasswordDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 立即重置
		case 10003:
			// equals(0) compares against an Integer, so this matches only when the parser yields
			// an Integer retCode.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				AppUtil.showToast(activity, PublicParams.settingSuccessMsg);
				activity.startActivity(new Intent(activity,
						AccountPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			break;

		// Other message codes go to Handler's default handling.
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
