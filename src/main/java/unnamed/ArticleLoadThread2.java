/*
 * Background thread that requests one page of department articles for DeptArticaleListActivity and
 * posts the parsed reply, as message obj, to the activity's handler so it is applied on that
 * handler's thread. The page number is read from activity.pageIndex, which only the handler
 * advances after a successful reply, so a failed page is asked for again.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptArticaleListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ArticleLoadThread2 extends Thread
{
	final DeptArticaleListActivity activity;

	public ArticleLoadThread2(DeptArticaleListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("departmentID", activity.departmentId);
		// Page size is fixed at 20, and the page number goes out as a decimal string, so pageIndex
		// 3 is sent as "3".
		params.put("pageSize", "20");
		params.put("pageNumber", "" + activity.pageIndex);
		Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/hospital/departmentDynamicArticles?", params, null).toString());
		Message message = DeptArticaleListActivity.getHandler(activity).obtainMessage();
		message.obj = responseData;
		DeptArticaleListActivity.getHandler(activity).sendMessage(message);
	}
}
