/*
 * Background thread that sends the card's top-up id and the current text of both phone inputs to
 * the recharge card update endpoint. It delivers the parsed reply to the activity's handler as
 * message 12.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.rechargeablecard.RechargeCardDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改订单绑定手机号的线程
 */
public class RechargeCardUpdateThread extends Thread {
	
	final RechargeCardDetailActivity activity;

	public RechargeCardUpdateThread(RechargeCardDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("expsTopUp.topUpID", RechargeCardDetailActivity.getTopUpId(activity));
		// The phone fields are read when the thread runs, so whatever they hold at that moment is
		// sent, even if it is empty.
		params.put("expsTopUp.bindPhone1", RechargeCardDetailActivity.getPhoneInput1(activity).getText().toString());
		params.put("expsTopUp.bindPhone2", RechargeCardDetailActivity.getPhoneInput2(activity).getText().toString());
		Map<String, Object> resultMap = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/expsTopUp/update?", params, null).toString());
		Message msg = RechargeCardDetailActivity.getHandler(activity).obtainMessage();
		msg.what = 12;
		msg.obj = resultMap;
		RechargeCardDetailActivity.getHandler(activity).sendMessage(msg);
	}

}
