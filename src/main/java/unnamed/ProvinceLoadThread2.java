/*
 * Worker thread that requests the province list, with the token in the URL and an empty form map.
 * It then passes the parsed reply map to the activity's handler as message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ProvinceLoadThread2 extends Thread {
	final FindDoctorMainActivity activity;

	public ProvinceLoadThread2(FindDoctorMainActivity findDoctorActivity) {
		activity = findDoctorActivity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		String url = "/api/common/area/province?resultType=json&token="
				+ PublicParams.token;
		Object ob = ApiClient.postForm(activity, url, params, null);
		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		// 为message赋值一种可识别参数
		Message msg = activity.getHandler().obtainMessage();
		// 10000 selects the GET_PROVINCE branch of FindDoctorMessageHandler, which builds the
		// chooser from areaName.
		msg.what = 10000;
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}
}
