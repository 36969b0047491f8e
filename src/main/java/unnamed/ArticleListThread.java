/*
 * Fetches one page of a doctor's articles off the main thread and posts the parsed reply to the
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.DocArticaleListActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class ArticleListThread extends Thread {
	final DocArticaleListActivity activity;

	public ArticleListThread(DocArticaleListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 跟后台交互，发请求，查询数据
		HashMap params = new HashMap();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("publisherID", activity.doctorId);
		params.put("pageSize", "20");
		// Pages hold 20 items; pageNumber is sent as it stands and only ArticleListHandler
		// advances it after a success, so a failed request asks for the same page next time.
		params.put("pageNumber", "" + activity.pageNumber);
		Object result = ApiClient.postForm(activity, "/api/common/article/pagination?", params, null);
		
		Map<String, Object> resultMap = JsonUtil.jsonToMap(result.toString());
		Message message = DocArticaleListActivity.getHandler(activity).obtainMessage();
		message.obj = resultMap;
		DocArticaleListActivity.getHandler(activity).sendMessage(message);
	}
}
