/*
 * Counterpart of DoctorAddThread. It posts the activity's memberID to the remove endpoint off the
 * UI thread and sends the parsed reply to the activity's handler as what 10002. There
 * DoctorMainHandler restores the follow drawable and sets followState to "false".
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorMainActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class DoctorRemoveThread extends Thread{
	
	final DoctorMainActivity activity;
	
	public DoctorRemoveThread(DoctorMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token); 
		params.put("memberID", DoctorMainActivity.getMemberId(activity));
		
		String result = ApiClient.postForm(activity, "/api/member/friend/removeDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		
		// 发送服务完成消息
		Message msg = DoctorMainActivity.getHandler(activity).obtainMessage();
		// Must differ from 10001 so the handler can tell an unfollow reply from a follow reply.
		msg.what = 10002;
		msg.obj = rmap;
		DoctorMainActivity.getHandler(activity).sendMessage(msg);
	}
	
}
