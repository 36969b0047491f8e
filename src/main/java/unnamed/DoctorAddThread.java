/*
 * Asks the server, off the UI thread, to add the doctor whose memberID the activity holds to the
 * follow list. It then posts the parsed JSON reply to the activity's handler as what 10001, where
 * DoctorMainHandler updates the follow button and followState.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorAddThread extends Thread{
	
	final DoctorMainActivity activity;
	
	public DoctorAddThread(DoctorMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token); 
		params.put("memberID", DoctorMainActivity.getMemberId(activity));
		params.put("friendsName", "");
		params.put("recommendedId", "");
		
		String result = ApiClient.postForm(activity, "/api/member/friend/addDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		
		// 发送服务完成消息
		Message msg = DoctorMainActivity.getHandler(activity).obtainMessage();
		// 10001 selects the follow-success branch of DoctorMainHandler, kept apart from 10002 for
		// unfollow.
		msg.what = 10001;
		msg.obj = rmap;
		DoctorMainActivity.getHandler(activity).sendMessage(msg);
	}
	
}
