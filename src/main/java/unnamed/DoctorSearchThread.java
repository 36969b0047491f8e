/*
 * Runs a paged doctor search for the activity's area, hospital and department off the main thread.
 * It then posts the parsed reply to the activity's handler with what code 10000, where
 * DoctorListHandler appends the results.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorSearchThread extends Thread {
	
	final DoctorListActivity activity;

	public DoctorSearchThread(DoctorListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("areaID", DoctorListActivity.getAreaId(activity));
		params.put("allifiatedHoppital", DoctorListActivity.getHospital(activity));
		params.put("allifiatedDepartment", DoctorListActivity.getDepartment(activity));
		params.put("name", "");
		params.put("pageSize", "20");
		// Pages hold 20 doctors; the page number comes from the activity and moves on only when
		// DoctorListHandler handles a successful reply.
		params.put("pageNumber", "" + DoctorListActivity.getPage(activity));
		Object result = ApiClient.postForm(activity, "/api/member/doctor/search?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DoctorListActivity.getHandler(activity).obtainMessage();
		message.what = 10000;
		message.obj = resultMap;
		DoctorListActivity.getHandler(activity).sendMessage(message);
	}
}
