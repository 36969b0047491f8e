/*
 * Main-thread handler for the recharge card screen's network replies, keyed by message code. Code
 * 11 carries the order details, 12 the phone binding update, 13 the transfer to balance and 14 the
 * order cancellation. For every code, a retCode of 0 shows the server message as a toast and 1 is
 * success; other retCode values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;

import java.util.Map;

public class RechargeCardDetailHandler extends Handler {
	
	final RechargeCardDetailActivity activity;

	public RechargeCardDetailHandler(RechargeCardDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
            	// 请求订单详情
            	if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
            		AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
            	}
            	else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
            		// data is parsed into the detail map, and its expsTopUp entry is parsed
            		// separately and stored as the detail data.
            		RechargeCardDetailActivity.setDetailMap(activity, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
            		RechargeCardDetailActivity.setDetailData(activity, JsonUtil.jsonToMap(RechargeCardDetailActivity.getDetailMap(activity).get("expsTopUp").toString()));
                    try {
                        // Compares now with the card's valid date, then redraws the views for the
                        // order state and expiry. Any exception is only printed, and the views
                        // stay as they were.
                        boolean validDateState = DateUtil.isExpired(DateUtil.getNow(), RechargeCardDetailActivity.getValidDate(activity));
                        RechargeCardDetailActivity.invokeRefreshViews(activity, RechargeCardDetailActivity.getOrderState(activity), validDateState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            	}
            	break;
            case 12:
            	// 修改订单绑定的手机号
            	if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
            		AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
            	}
            	else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
            		// An empty success message is replaced with a fixed success text.
            		AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString().isEmpty() ? "修改成功" : ((Map<String, Object>) msg.obj).get("retMsg").toString());
            	}
            	break;
            case 13:
            	// 充值转为余额
            	if(((Map<String,Object>)msg.obj).get("retCode").equals(0)) {
            		AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
            	}
            	else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)) {
            		AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString().isEmpty() ? "修改成功" : ((Map<String, Object>) msg.obj).get("retMsg").toString());
            		// A successful transfer closes the screen after the toast.
            		activity.finish();
            	}
            	break;
            case 14:
				// Cancellation shows the same toasts as the phone update and keeps the screen
				// open.
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) {
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				} else if (((Map<String, Object>) msg.obj).get("retCode").equals(1)) {
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString().isEmpty() ? "修改成功" : ((Map<String, Object>) msg.obj).get("retMsg").toString());
				}
				break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

}
