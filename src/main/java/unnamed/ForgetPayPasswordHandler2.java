/*
 * Handles the replies that the forgot-pay-password threads send to ForgetPayPasswordMainActivity.
 * Code 10000 carries the send-verify-code result. Code 10002 re-enables the send button once the
 * sending thread has waited out its pause. Code 10006 carries the account's recovery methods,
 * which are stored on the activity before routeAccount picks the next screen. In each reply a
 * retCode of 0 shows the server's retMsg.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.ForgetPayPasswordMainActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;

import java.util.Map;

/**
 *邮箱或者手机验证消息处理类
 *
 */
public class ForgetPayPasswordHandler2 extends Handler {
	
	
	final ForgetPayPasswordMainActivity activity;

	/**
	 * 构造函数
	 */
	public ForgetPayPasswordHandler2(ForgetPayPasswordMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1.发送手机或邮箱验证码
		case 10000:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				// On success the send button is disabled, and SendVerifyCodeThread posts 10002
				// about 60 seconds later to enable it again.
				AppUtil.showToast(activity, "获取成功，请稍后");
				// 2.设置发送按钮不可点击
				ForgetPayPasswordMainActivity.getSendCodeButton(activity).setEnabled(false);

			}else if (((Map<String, Object>) msg.obj).get("retCode").equals(4)){
				Map<String,Object>temp = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj)
						.get("data").toString());
				// The amount is compared as text, so only the exact string "0" closes the
				// activity; for example, "0.00" takes the payment branch.
				if(temp.get("amount").toString().equals("0"))
				{
					AppUtil.showToast(activity, "修改已完成，请直接登录");
					activity.finish();
					
				}else
				{
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
					//打开支付界面
					Intent intent = new Intent();
					// The title, price, orderID and orderType extras are read from the data map,
					// and toString is called on each, so all four keys must be present.
					Bundle bundle = new Bundle();
					intent.setClass(activity, PayActivity.class);
					bundle.putString("title",temp.get("typeName").toString());
					bundle.putString("price",temp.get("amount").toString());
					bundle.putString("orderID", temp.get("orderID").toString());
					bundle.putString("orderType", temp.get("orderType").toString());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}
			break;
		case 10002:
			// Sent by SendVerifyCodeThread after its sleep with no obj, so only the code is read
			// here.
			ForgetPayPasswordMainActivity.getSendCodeButton(activity).setEnabled(true);
			break;
		// 2.获取找回密码的验证方式,存储帐户信息
		case 10006:
			if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
				AppUtil.showToast(activity, ((Map<String, Object>) msg.obj)
						.get("retMsg").toString());
			} else if (((Map<String, Object>) msg.obj).get("retCode")
					.equals(1)) {
				// accountInfo keeps the whole data map. mainType must be present because toString
				// is called on it.
				activity.accountInfo = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj)
						.get("data").toString());
				Logger.log("map", activity.accountInfo.toString());
				activity.mainType = activity.accountInfo.get("mainType")
						.toString();

				// 存在电话
				if (activity.accountInfo.get("existedPhone") != null) {
					activity.existedPhone = activity.accountInfo.get(
							"existedPhone").toString();
				}
				// 存在邮箱
				if (activity.accountInfo.get("existedEmail") != null) {
					activity.existedEmail = activity.accountInfo.get(
							"existedEmail").toString();
				}
				// 存在问题验证
				if (activity.accountInfo.get("existedQuestion") != null) {
					activity.existedQuestion = activity.accountInfo.get(
							"existedQuestion").toString();
				}
				// 4.跳转到验证方式选择界面
				ForgetPayPasswordMainActivity.routeAccount(activity);
			}
		default:
			break;
		}
	}
}
