/*
 * Background thread that asks the server for the cities under the selected province. It parses the
 * reply into a map and hands it to the activity's handler as message 10001, which
 * FindDoctorMessageHandler turns into the area choice list.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CityLoadThread2 extends Thread {
	final FindDoctorMainActivity activity;

	public CityLoadThread2(FindDoctorMainActivity findDoctorActivity) {
		activity = findDoctorActivity;
	}

	@Override
	public void run() {
		Object ob;
		Map<String, String> params = new HashMap<String, String>();
		String url;
		// The province's areaID becomes the fatherID query value. With no province selected, the
		// request goes out with an empty fatherID.
		if (activity.getSelectedProvince() != null) {
			url = "/api/common/area/city?resultType=json&token="
					+ PublicParams.token + "&fatherID="
					+ activity.getSelectedProvince().get("areaID").toString();
			ob = ApiClient.postForm(activity, url, params, null);
		} else {
			url = "/api/common/area/city?resultType=json&token="
					+ PublicParams.token + "&fatherID=";
			ob = ApiClient.postForm(activity, url, params, null);
		}

		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		// 为message赋值一种可识别参数
		Message msg = activity.getHandler().obtainMessage();
		// 10001 routes the reply to the GET_AREA branch of FindDoctorMessageHandler.
		msg.what = 10001;
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}
}
