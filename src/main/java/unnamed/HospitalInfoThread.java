/*
 * Worker thread that posts the activity's hospital ID, the token and the JSON result type to the
 * hospital get endpoint. It hands the parsed reply map to the activity's handler, where a handler
 * such as HospitalInfoHandler reads retCode and data.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.HospitalMainPageActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HospitalInfoThread extends Thread {
	final HospitalMainPageActivity activity;

	public HospitalInfoThread(HospitalMainPageActivity hospitalMainPageActivity) {
		activity = hospitalMainPageActivity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("hosID", activity.getHospitalId());

		String url = "/api/common/hospital/get?";
		Object ob = ApiClient.postForm(activity, url, params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		Message msg = activity.getHandler().obtainMessage();
		// what is left at its default, so the receiving handler tells replies apart only by their
		// content.
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}

}
