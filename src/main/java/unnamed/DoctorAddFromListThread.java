package unnamed;

import android.os.Message;
import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a follow request for one doctor row off the UI thread; the reply goes to the list handler
 * as what 10001.
 */
public class DoctorAddFromListThread extends Thread{
	
	final DoctorListActivity activity;
	final View view;
	
	public DoctorAddFromListThread(DoctorListActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("memberID", DoctorListActivity.getDoctors(activity).get((Integer) view.getTag()).get("memberID").toString());
		// friendsName and recommendedId are sent as empty strings.
		params.put("friendsName", "");
		params.put("recommendedId", "");
		String result = ApiClient.postForm(activity, "/api/member/friend/addDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		// 发送服务完成消息
		Message msg = DoctorListActivity.getHandler(activity).obtainMessage();
		msg.what = 10001;
		// Row position from the tag, so the handler knows which row to update.
		msg.arg1 = (Integer) view.getTag();
		msg.obj = rmap;
		DoctorListActivity.getHandler(activity).sendMessage(msg);
	}
	
}
