/*
 * Requests up to 20 of a doctor's notes on a background thread and posts the parsed reply to the
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocNotesListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class NotesListThread extends Thread {
	final DocNotesListActivity activity;

	public NotesListThread(DocNotesListActivity activity) {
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
		// keyword is the notesID of the last note loaded, as set by NotesListHandler, and marks
		// where the next batch starts.
		params.put("maxID", activity.keyword);
		Object result = ApiClient.postForm(activity, "/api/member/doctor/docNotes?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DocNotesListActivity.getHandler(activity).obtainMessage();
		message.obj = resultMap;
		DocNotesListActivity.getHandler(activity).sendMessage(message);
	}
}
