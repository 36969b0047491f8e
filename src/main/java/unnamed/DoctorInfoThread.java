/*
 * Fetches the page data for the activity's memberID on a background thread. It posts the parsed
 * reply to the activity's handler as what 10000, where DoctorMainHandler unpacks the nested JSON
 * and fills the doctor page.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorInfoThread extends Thread{
	
	final DoctorMainActivity activity;
	
	public DoctorInfoThread(DoctorMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token); 
		params.put("memberID", DoctorMainActivity.getMemberId(activity));
		
		String baseUrl = "/api/member/doctor/get?";
		// postForm hands back the reply directly, so the whole request completes inside this
		// thread rather than on the UI thread.
		String result = ApiClient.postForm(activity, baseUrl, params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		
		// 发送服务完成消息
		Message msg = DoctorMainActivity.getHandler(activity).obtainMessage();
		msg.what = 10000;
		msg.obj = rmap;
		DoctorMainActivity.getHandler(activity).sendMessage(msg);
	}
	
}
