/*
 * Applies an articles page on the handler's thread. It stops the list's loading state first, shows
 * retMsg on retCode 0, and on retCode 1 appends the page, advances pageIndex and rebinds the
 * adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptArticaleListActivity;

import java.util.List;
import java.util.Map;

public class ArticleResultHandler extends Handler
{
	final DeptArticaleListActivity activity;

	public ArticleResultHandler(DeptArticaleListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.listView.finishLoading();
		// retCode is compared with equals against the Integer values 0 and 1, so any other value
		// or a non-Integer type does nothing beyond finishLoading.
		if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
			AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
		else
			if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
			{
				// The data value is parsed again from its string form, and its list field holds
				// the page rows.
				Map<String, Object> responseData = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
				List<Map<String, Object>> newData = JsonUtil.jsonToMapList(responseData.get("list").toString());
				DeptArticaleListActivity.getDataList(activity).addAll(newData);
				activity.pageIndex++;
				// Only this page's count is reported, for example 20 after a full page.
				activity.listView.setResultSize(newData.size());
				DeptArticaleListActivity.getAdapter(activity).setData(DeptArticaleListActivity.getDataList(activity));
			}
	}
}
