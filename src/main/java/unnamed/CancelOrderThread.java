/*
 * Background thread that cancels an order. It posts the caller's order parameters, plus the json
 * result type and session token, to the cancel-order endpoint. It then parses the reply into a map
 * and hands it to the activity's handler as message 14.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消订单
 */

public class CancelOrderThread extends Thread {

	final RechargeCardDetailActivity activity;
	final HashMap params;

	public CancelOrderThread(RechargeCardDetailActivity activity, HashMap params) {
		super();
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap<String, String> ordparams = new HashMap<String, String>();
		// Copies the caller's map so the added keys never change it; the two puts below replace
		// any caller keys of the same name.
		ordparams.putAll(params);
		ordparams.put("resultType", "json");
		ordparams.put("token", PublicParams.token);
		Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/order/cancelOrder?", ordparams, null).toString());
		Message msg = RechargeCardDetailActivity.getHandler(activity).obtainMessage();
		msg.what = 14;
		msg.obj = resultMap;
		RechargeCardDetailActivity.getHandler(activity).sendMessage(msg);
	}

}
