/*
 * Applies a gift-list reply for DeptGiftListActivity. It stops the loading state, shows retMsg on
 * retCode 0, and on retCode 1 appends the gifts parsed directly from data and rebinds the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptGiftListActivity;

import java.util.List;
import java.util.Map;

public class GiftResultHandler extends Handler
{
	final DeptGiftListActivity activity;

	public GiftResultHandler(DeptGiftListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.listView.finishLoading();
		if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
			AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
		else
			if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
			{
				List<Map<String, Object>> newData = JsonUtil.jsonToMapList(((Map<String, Object>) msg.obj).get("data").toString());
				if (newData.size() != 0)
				{
					DeptGiftListActivity.getDataList(activity).addAll(newData);
					// defaultText takes the giftID of the last stored gift, so after pages ending
					// in ids 7 and 12 it holds 12. An empty page leaves it unchanged.
					activity.defaultText = DeptGiftListActivity.getDataList(activity).get(DeptGiftListActivity.getDataList(activity).size() - 1).get("giftID").toString();
				}
				// The count is reported even when it is zero, so the list view also sees empty
				// pages.
				activity.listView.setResultSize(newData.size());
				DeptGiftListActivity.getAdapter(activity).setData(DeptGiftListActivity.getDataList(activity));
			}
	}
}
