/*
 * Handles, on the main thread, the two network replies for CallApplyActivity: what 10000 carries
 * the form from CallApplyThread and what 10001 carries the saved order from SubmitThread. The form
 * branch fills formData, the per-day slot maps, the areas list of day keys and the fee/duration
 * labels that the dropdown listeners later show. The order branch opens PayActivity with the
 * amount and order fields. In both branches retCode 0 shows retMsg, retCode 1 takes the data path,
 * and any other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;
import com.brarevik.yimi.patient.ui.pay.PayActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.ArrayList;
import java.util.Map;

public class CallApplyHandler extends Handler
{
	final CallApplyActivity activity;

	public CallApplyHandler(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 10000:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				else if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
				{
					// The days value is a list of maps. Each map's key becomes an entry in areas,
					// and its value is later parsed as a string list of times by FeePopupListener
					// and PopupItemClickListener.
					CallApplyActivity.setFormData(activity, JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString()));
					CallApplyActivity.setSlots(activity, JsonUtil.jsonToMapList(CallApplyActivity.getFormData(activity).get("days").toString()));
					// areas is rebuilt so that index i holds the key of slots.get(i).
					// FeePopupListener and PopupItemClickListener index both lists with the same
					// number.
					CallApplyActivity.setAreas(activity, new ArrayList<String>());
					for (int i = 0; i < CallApplyActivity.getSlots(activity).size(); i++)
					{
						// only the first key of each day entry is taken
						for (Map.Entry<String, Object> entry : CallApplyActivity.getSlots(activity).get(i).entrySet())
						{
							Logger.log("", "Key = " + entry.getKey() + ", Value = " + entry.getValue());
							CallApplyActivity.getAreas(activity).add(entry.getKey());
							break;
						}
					}
					// Labels are appended in rows order, so label i describes rows.get(i); a row
					// with fee 50 and duration 15 becomes "50元/15分钟". getOptions is appended to
					// without being reset first.
					CallApplyActivity.setRows(activity, JsonUtil.jsonToMapList(CallApplyActivity.getFormData(activity).get("cltTelPreferences").toString()));
					for (int i = 0; i < CallApplyActivity.getRows(activity).size(); i++)
						CallApplyActivity.getOptions(activity).add(CallApplyActivity.getRows(activity).get(i).get("fee") + "元/" + CallApplyActivity.getRows(activity).get(i).get("duration") + "分钟");
				}
				break;
			case 10001:
				if (((Map<String, Object>) msg.obj).get("retCode").equals(0)) //服务器端返回错误
					AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
				else
					if (((Map<String, Object>) msg.obj).get("retCode").equals(1))//服务器端返回正确
					{
						AppUtil.showToast(activity, "成功");
						// formData is overwritten by the order reply, and the four keys read below
						// must be present because each value is read with toString.
						CallApplyActivity.setFormData(activity, JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString()));
						String orderId = CallApplyActivity.getFormData(activity).get("orderID").toString();
						String amount = CallApplyActivity.getFormData(activity).get("amount").toString();
						String QRCode = CallApplyActivity.getFormData(activity).get("orderQR").toString();
						String orderType = "" + CallApplyActivity.getFormData(activity).get("orderType").toString();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						PublicParams.targetClass = CallApplyActivity.class;
						intent.setClass(activity, PayActivity.class);
						bundle.putString("price", amount);
						bundle.putString("orderID", orderId);
						bundle.putString("title", "订单支付");
						bundle.putString("orderType", orderType);
						intent.putExtras(bundle);
						// With FLAG_ACTIVITY_CLEAR_TOP, a PayActivity already in the task is
						// brought forward and the activities above it are finished, instead of a
						// second copy being stacked.
						activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					}
				break;
		}
	}
}
