/*
 * Applies a departments page on the handler's thread. It stops the list's loading state, shows
 * retMsg on retCode 0, and on retCode 1 appends the page to activity.dataList, reports the page
 * size, rebinds the adapter and advances the page index.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DepartmentListActivity;

import java.util.List;
import java.util.Map;

public class DepartmentResultHandler extends Handler
{
	final DepartmentListActivity activity;

	public DepartmentResultHandler(DepartmentListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		DepartmentListActivity.getListView(activity).finishLoading();
		if (((Map<String, Object>) msg.obj).get("retCode").equals(0))
			AppUtil.showToast(activity, ((Map<String, Object>) msg.obj).get("retMsg").toString());
		else if (((Map<String, Object>) msg.obj).get("retCode").equals(1))
		{
			Map<String, Object> responseData = JsonUtil.jsonToMap(((Map<String, Object>) msg.obj).get("data").toString());
			List<Map<String, Object>> pageData = JsonUtil.jsonToMapList(responseData.get("list").toString());
			activity.dataList.addAll(pageData);
			// lastPage is compared with the String "true", so only a string value matches, and a
			// Boolean true gives false.
			boolean isLastPage = responseData.get("lastPage").equals("true") ? true : false;
			DepartmentListActivity.getListView(activity).setResultSize(pageData.size());
			DepartmentListActivity.getAdapter(activity).setData(activity.dataList);
			// The index advances only after the rows are stored, so the next DepartmentLoadThread
			// requests the following page.
			DepartmentListActivity.nextPageIndex(activity);
		}
	}
}
