/*
 * Worker thread that posts the activity's doctorId, the token and the JSON result type to the
 * famApply endpoint. It then sends the parsed reply map to the activity's handler with what set to
 * 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FamApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FamApplyQueryThread extends Thread {
	final FamApplyActivity activity;

	public FamApplyQueryThread(FamApplyActivity famApplyActivity) {
		activity = famApplyActivity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("id", activity.doctorId);

		// The parameters travel in the form map, not in this query string.
		String url = "/api/member/consultApply/famApply?";

		Object ob = ApiClient.postForm(activity, url, params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		Message msg = activity.getHandler().obtainMessage();
		msg.what = 10000;
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}

}
