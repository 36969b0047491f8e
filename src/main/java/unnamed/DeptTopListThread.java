/*
 * On a background thread, fetches the departments whose parent is the activity's department id,
 * for the activity's hospital. It then posts the parsed reply to the activity's handler with what
 * code 10005.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptTopListThread extends Thread {
	final DeptmentMainActivity activity;

	public DeptTopListThread(DeptmentMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 跟后台交互，发请求，查询数据
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("hosID", DeptmentMainActivity.getHospitalInfo(activity).get("hosID").toString());
		params.put("name", "");
		params.put("parentsID", DeptmentMainActivity.getDepartmentId(activity));
		Object result = ApiClient.postForm(activity, "/api/common/hospital/departmentsAll?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DeptmentMainActivity.getHandler(activity).obtainMessage();
		// 10005 sets this reply apart from the 10006 that DeptSubListThread sends from the same
		// endpoint with the area department id as parent.
		message.what = 10005;
		message.obj = resultMap;
		DeptmentMainActivity.getHandler(activity).sendMessage(message);
	}
}
