/*
 * Requests up to 20 thank-you messages for a doctor on a background thread and posts the parsed
 * reply to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocMsgListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ThankMsgListThread extends Thread {
	final DocMsgListActivity activity;

	public ThankMsgListThread(DocMsgListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 跟后台交互，发请求，查询数据
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("memberID", activity.doctorId);
		params.put("pageSize", "20");
		// keyword is the msgFrom value of the last message loaded, as ThankMsgListHandler sets it,
		// and marks where the next batch starts.
		params.put("maxID", activity.keyword);
		Object result = ApiClient.postForm(activity, "/api/member/doctor/thankMsgs?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DocMsgListActivity.getHandler(activity).obtainMessage();
		message.obj = resultMap;
		DocMsgListActivity.getHandler(activity).sendMessage(message);
	}
}
