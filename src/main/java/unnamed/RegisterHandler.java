/*
 * Turns the register screen's background results into UI. Message 10000 carries the
 * verification-code reply, or an add-sub-account reply when retCode is 4. Message 10001 carries
 * the registration reply, and 10002 makes the add button clickable again. Replies whose amount is
 * "0" finish the screen, while any other amount opens PayActivity with the order details.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.RegisterSubActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

public class RegisterHandler extends Handler
{
	final RegisterSubActivity activity;
	
	public RegisterHandler(RegisterSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10000:
			// retCode 0 shows the server's retMsg. Codes other than 0, 1 and 4 are ignored.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			else if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, "获取成功，请稍后");
				// The button stays unclickable until the 10002 message that SendCodeThread2 posts
				// 60 seconds after its request.
				RegisterSubActivity.getAddButton(activity).setClickable(false);
			}
			// 添加子账号
			else if (((Map<String, Object>) msg.obj).get("retCode").equals(4))
			{
				Map<String, Object> dataMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
				// The data field is itself JSON and is parsed again. An amount of "0" finishes the
				// screen. Any other value, such as "30", opens PayActivity with price "30" plus
				// typeName as title, orderID and orderType.
				if (dataMap.get("amount").toString().equals("0"))
				{
					AppUtil.showToast(activity, "添加子账号已完成");
					activity.finish();
				} else
				{
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(activity, PayActivity.class);
					bundle.putString("title", dataMap.get("typeName").toString());
					bundle.putString("price", dataMap.get("amount").toString());
					bundle.putString("orderID", dataMap.get("orderID").toString());
					bundle.putString("orderType", dataMap.get("orderType").toString());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}

			}
			break;
		case 10001:
			// Only retCode 0 and 1 are handled here. Unlike 10000, the non-zero amount branch
			// shows no retMsg toast before opening payment.
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
			else if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
			{
				// 注册完成
				Map<String, Object> dataMap = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
				if (dataMap.get("amount").toString().equals("0"))
				{
					AppUtil.showToast(activity, "注册成功");
					activity.finish();
				} else
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(activity, PayActivity.class);
					bundle.putString("title", dataMap.get("typeName").toString());
					bundle.putString("price", dataMap.get("amount").toString());
					bundle.putString("orderID", dataMap.get("orderID").toString());
					bundle.putString("orderType", dataMap.get("orderType").toString());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}

			}

			break;
		// 恢复按钮可点击
		case 10002:
			RegisterSubActivity.getAddButton(activity).setClickable(true);
			break;
		default:
			break;
		}
	}
}
