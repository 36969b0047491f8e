package unnamed;

import android.os.Message;
import android.view.View;

import com.brarevik.yimi.patient.ui.finddoctor.DoctorListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an unfollow request for one doctor row off the UI thread and posts the parsed reply to the
 * list activity's handler.
 */
public class DoctorRemoveFromListThread extends Thread{
	
	final DoctorListActivity activity;
	final View view;
	
	public DoctorRemoveFromListThread(DoctorListActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		// The tag holds the row position set in DoctorListAdapter.getView.
		params.put("memberID", DoctorListActivity.getDoctors(activity).get((Integer)view.getTag()).get("memberID").toString());
		String result = ApiClient.postForm(activity, "/api/member/friend/removeDoctor?", params, null).toString();
		Map<String, Object> rmap = JsonUtil.jsonToMap(result.toString());
		// 发送服务完成消息
		Message msg = DoctorListActivity.getHandler(activity).obtainMessage();
		msg.what = 10002;
		// arg1 carries that position so the reply can be matched to its row.
		msg.arg1 = (Integer)view.getTag();
		msg.obj = rmap;
		DoctorListActivity.getHandler(activity).sendMessage(msg);
	}
	
}
