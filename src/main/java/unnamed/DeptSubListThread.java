/*
 * On a background thread, fetches the departments whose parent is the activity's area department,
 * for the activity's hospital. It then posts the parsed reply to the activity's handler with what
 * code 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DeptmentMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DeptSubListThread extends Thread {
	final DeptmentMainActivity activity;

	public DeptSubListThread(DeptmentMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 跟后台交互，发请求，查询数据
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// The hospital info map must hold hosID; name is sent empty, and parentsID is the area
		// department id, the one parameter that differs from DeptTopListThread.
		params.put("hosID", DeptmentMainActivity.getHospitalInfo(activity).get("hosID").toString());
		params.put("name", "");
		params.put("parentsID", DeptmentMainActivity.getAreaDepartmentId(activity));
		Object result = ApiClient.postForm(activity, "/api/common/hospital/departmentsAll?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DeptmentMainActivity.getHandler(activity).obtainMessage();
		message.what = 10006;
		message.obj = resultMap;
		DeptmentMainActivity.getHandler(activity).sendMessage(message);
	}
}
