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
 * Sends a follow request for one doctor row off the UI thread; the reply goes to the given handler
 * as what (10001 on the doctor list, 10003 on the department page).
 */
public class DoctorAddFromListThread extends Thread{
	
	final Context context;
	final List<Map<String, Object>> doctors;
	final Handler handler;
	final int what;
	final View view;
	
	public DoctorAddFromListThread(Context context, List<Map<String, Object>> doctors, Handler handler, int what, View view) {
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
		params.put("memberID", doctors.get((Integer) view.getTag()).get("memberID").toString());
		// friendsName and recommendedId are sent as empty strings.
		params.put("friendsName", "");
		params.put("recommendedId", "");
		String result = ApiClient.postForm(context, "/api/member/friend/addDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		// 发送服务完成消息
		Message msg = handler.obtainMessage();
		msg.what = what;
		// Row position from the tag, so the handler knows which row to update.
		msg.arg1 = (Integer) view.getTag();
		msg.obj = rmap;
		handler.sendMessage(msg);
	}
	
}
