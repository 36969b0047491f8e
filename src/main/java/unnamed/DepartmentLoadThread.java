/*
 * Background thread that requests one page of departments for the hospital and parent department
 * ids held by DepartmentListActivity, then posts the parsed reply to the activity's handler as
 * message obj. The page number comes from getPageIndex and only moves on in
 * DepartmentResultHandler after a successful reply.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DepartmentListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DepartmentLoadThread extends Thread
{
	final DepartmentListActivity activity;

	public DepartmentLoadThread(DepartmentListActivity activity)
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
		params.put("hosID", DepartmentListActivity.getHospitalId(activity));
		// hosName and deptName are sent empty, and no pageSize is sent, so the page size is left
		// to the server.
		params.put("hosName", "");
		params.put("parentsID", DepartmentListActivity.getDepartmentId(activity));
		params.put("deptName", "");
		params.put("pageNumber", "" + DepartmentListActivity.getPageIndex(activity));
		Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/common/hospital/departments?", params, null).toString());
		Message message = DepartmentListActivity.getHandler(activity).obtainMessage();
		message.obj = responseData;
		DepartmentListActivity.getHandler(activity).sendMessage(message);
	}
}
