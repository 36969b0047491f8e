/*
 * Requests up to 20 of a doctor's gifts on a background thread and posts the parsed reply to the
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocGiftListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class GiftListThread extends Thread {
	final DocGiftListActivity activity;

	public GiftListThread(DocGiftListActivity activity) {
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
		// keyword holds the giftID of the last gift loaded, as GiftListHandler sets it, and marks
		// where the next batch starts.
		params.put("maxID", activity.keyword);
		Object result = ApiClient.postForm(activity, "/api/member/doctor/gifts?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DocGiftListActivity.getHandler(activity).obtainMessage();
		message.obj = resultMap;
		DocGiftListActivity.getHandler(activity).sendMessage(message);
	}
}
