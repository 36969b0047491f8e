/*
 * Runs on the thread whose Looper this handler is bound to and turns the worker threads' replies
 * into UI actions for the password-reset screen. Message 10000 is the send-code reply and 10002
 * the end of the resend cooldown. 10003 and 10004 are the reset replies. Each message except 10002
 * carries a parsed JSON map whose retCode picks the branch; any other what is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.ForgetPayPasswordActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.Map;

public class ForgetPayPasswordHandler extends Handler
{

	public ForgetPayPasswordHandler(ForgetPayPasswordActivity forgetPayPasswordActivity)
	{
		super();
		activity = forgetPayPasswordActivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			return;
		case 10000:
			// retCode is compared with boxed Integers, so a code parsed as another type such as
			// Long or String matches no branch and nothing is shown. A map without retCode throws
			// NullPointerException.
			if (((Map) message.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
			else if (((Map) message.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, "\u83b7\u53d6\u6210\u529f\uff0c\u8bf7\u7a0d\u540e");
				// The send button stays disabled until SendCodeThread posts 10002, about 60
				// seconds later.
				ForgetPayPasswordActivity.getSendCodeButton(activity).setEnabled(false);
				return;
			}
			// Reached after a retCode 0 toast or for any code other than 1; only 4 goes further,
			// so 0 ends at the break.
			if (((Map) message.obj).get("retCode").equals(4))
			{
				Map map = JsonUtil.jsonToMap(((Map) message.obj).get("data").toString());
				// amount is compared as text: "0" closes the screen, while any other text, "0.00"
				// included, opens PayActivity with that order's title, price, orderID and
				// orderType.
				if (map.get("amount").toString().equals("0"))
				{
					AppUtil.showToast(activity, "\u4fee\u6539\u5df2\u5b8c\u6210\uff0c\u8bf7\u76f4\u63a5\u767b\u5f55");
					activity.finish();
					return;
				} else
				{
					String s = ((Map) message.obj).get("retMsg").toString();
					AppUtil.showToast(activity, s);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(activity, PayActivity.class);
					bundle.putString("title", map.get("typeName").toString());
					bundle.putString("price", map.get("amount").toString());
					bundle.putString("orderID", map.get("orderID").toString());
					bundle.putString("orderType", map.get("orderType").toString());
					intent.putExtras(bundle);
					activity.startActivity(intent);
					return;
				}
			}
			break;

		case 10002:
			// Re-enables the send button after SendCodeThread's cooldown; this message carries no
			// map.
			ForgetPayPasswordActivity.getSendCodeButton(activity).setEnabled(true);
			return;

		// Replies to the phone (10003) and email (10004) resets. On retCode 1 the value held in
		// getPhone goes to AppPrefs.setPassword and the screen closes.
		case 10003:
			if (((Map) message.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
			else if (((Map) message.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, PublicParams.passwordResetMessage);
				AppPrefs.setUserPassword(ForgetPayPasswordActivity.getPhone(activity));
				activity.finish();
				return;
			}
			break;

		case 10004:
			if (((Map) message.obj).get("retCode").equals(0))
				AppUtil.showToast(activity, ((Map) message.obj).get("retMsg").toString());
			else if (((Map) message.obj).get("retCode").equals(1))
			{
				AppUtil.showToast(activity, PublicParams.passwordResetMessage);
				AppPrefs.setUserPassword(ForgetPayPasswordActivity.getPhone(activity));
				activity.finish();
				return;
			}
			break;
		}
	}

	final ForgetPayPasswordActivity activity;
}
