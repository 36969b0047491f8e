/*
 * Background thread that posts the card's top-up id, with the json result type and session token,
 * to the top-up-to-balance endpoint. It sends the parsed reply to the activity's handler as
 * message 13, whose success path closes the screen.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值转为余额的线程
 */

public class TopUpToBalanceThread extends Thread {
	
	final RechargeCardDetailActivity activity;

	public TopUpToBalanceThread(RechargeCardDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("topUpID", RechargeCardDetailActivity.getTopUpId(activity));
		Map<String,Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/expsTopUp/topUpToBalance?", params, null).toString());
		// obtainMessage takes a pooled Message already targeted at the handler, so sendMessage
		// delivers it on the handler's looper thread.
		Message msg = RechargeCardDetailActivity.getHandler(activity).obtainMessage();
		msg.what = 13;
		msg.obj = resultMap;
		RechargeCardDetailActivity.getHandler(activity).sendMessage(msg);
	}

}
