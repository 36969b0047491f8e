/*
 * Background thread that posts the card's top-up id, with the json result type and session token,
 * to the recharge card detail endpoint. It sends the parsed reply to the activity's handler as
 * message 11.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取充值卡订单详情的线程
 */

public class RechargeCardDetailThread extends Thread {

	final RechargeCardDetailActivity activity;

	public RechargeCardDetailThread(RechargeCardDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("topUpID", RechargeCardDetailActivity.getTopUpId(activity));
		// The blocking network call runs on this thread, off the main thread; its result is turned
		// into text and parsed into a map.
		Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/expsTopUp/detail?", params, null).toString());
		Message msg = RechargeCardDetailActivity.getHandler(activity).obtainMessage();
		msg.what = 11;
		msg.obj = resultMap;
		RechargeCardDetailActivity.getHandler(activity).sendMessage(msg);
	}

}
