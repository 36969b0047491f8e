/*
 * Works off the UI thread. It posts the main fragment's keyword, province, city and hospital texts
 * to the hospital search endpoint, then passes the parsed reply map to the activity's handler as
 * message 10002.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.FindDoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HospitalSearchThread2 extends Thread {
	final FindDoctorMainActivity activity;

	public HospitalSearchThread2(FindDoctorMainActivity findDoctorActivity) {
		activity = findDoctorActivity;
	}

	@Override
	public void run() {
		// The values are read from the main fragment when the thread runs, not when it is created.
		String term = activity.getMainFragment().getKeyword();
		String province = activity.getMainFragment().getProvinceText();
		String city = activity.getMainFragment().getAreaText();
		String hospital = activity.getMainFragment().getHospitalText();
		Map<String, String> params = new HashMap<String, String>();
		params.put("term", term);
		params.put("province", province);
		params.put("city", city);
		params.put("hospital", hospital);

		String url = "/api/common/hospital/hospitalSearch?resultType=json&token="
				+ PublicParams.token;
		Object ob = ApiClient.postForm(activity, url, params, null);

		Map<String, Object> map = JsonUtil.jsonToMap(ob.toString());

		// 为message赋值一种可识别参数
		Message msg = activity.getHandler().obtainMessage();
		// 10002 selects the GET_HOSPITAL branch in FindDoctorMessageHandler, which lists each
		// record's hosName.
		msg.what = 10002;
		msg.obj = map;
		activity.getHandler().sendMessage(msg);
	}

}
