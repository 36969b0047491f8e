package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends an unfollow request for one doctor row off the UI thread and posts the parsed reply to the
 * given handler as what (10002 on the doctor list, 10004 on the department page).
 */
public class DoctorRemoveFromListThread extends Thread{
	
	final Context context;
	final List<Map<String, Object>> doctors;
	final Handler handler;
	final int what;
	final View view;
	
	public DoctorRemoveFromListThread(Context context, List<Map<String, Object>> doctors, Handler handler, int what, View view) {
		this.context = context;
		this.doctors = doctors;
		this.handler = handler;
		this.what = what;
		this.view = view;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// The tag holds the row position set in DoctorListAdapter.getView.
		params.put("memberID", doctors.get((Integer)view.getTag()).get("memberID").toString());
		String result = ApiClient.postForm(context, "/api/member/friend/removeDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		// 发送服务完成消息
		Message msg = handler.obtainMessage();
		msg.what = what;
		// arg1 carries that position so the reply can be matched to its row.
		msg.arg1 = (Integer)view.getTag();
		msg.obj = rmap;
		handler.sendMessage(msg);
	}
	
}
