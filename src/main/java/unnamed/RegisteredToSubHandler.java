/*
 * Reads msg.obj of message 10001 as a reply map with retCode and retMsg, and turns it into a toast
 * and possibly a closed screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.RegisteredToSubActivity;

import java.util.Map;

/**
 * RegisteredToSubActivity 的回复处理：10001 为提交回复，retCode 0 提示 retMsg，1 提示成功并关闭界面。
 * 目前没有发出该请求的接口（见 RegisteredToSubmitListener）。
 */
public class RegisteredToSubHandler extends Handler
{
	final RegisteredToSubActivity activity;

	public RegisteredToSubHandler(RegisteredToSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what != 10001)
			return;
		// retCode is matched with equals against Integer 0 and 1, so any other type or value shows
		// nothing and leaves the screen open.
		if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
			AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
		else if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
		{
			AppUtil.showToast(activity, "添加成功");
			// The toast is queued before finish, so the success message stays visible after the
			// screen closes.
			activity.finish();
		}
	}
}
