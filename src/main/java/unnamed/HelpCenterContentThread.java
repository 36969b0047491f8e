/*
 * Loads the help-center article for one category off the UI thread. It posts the session token and
 * the category ID under the key cateogryID, then parses the JSON reply into a map. The map is sent
 * as message 1241 to the detail activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.helpcenter.HelpCenterDetailActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class HelpCenterContentThread extends Thread {
	
	final HelpCenterDetailActivity activity;
	
	final String categoryId;

	/**
	 * 构造函数
	 */
	public HelpCenterContentThread(HelpCenterDetailActivity activity,
								   String categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void run() {
		Map<String, Object> map = null;
		// 1.访问服务器获取常见问题内容
		HashMap<String,String> params = new HashMap<String, String>();
		
		params.put("resultType", "json");
		params.put("token",PublicParams.token);
		params.put("cateogryID",categoryId);
		map = JsonUtil
				.jsonToMap(ApiClient.postForm(activity,
						"/api/common/helpCenterContent?",
						params,null).toString());
		// 2.封装为消息并发送
		Message msg = HelpCenterDetailActivity.getHandler(activity).obtainMessage();
		// HelpCenterDetailHandler's case 1241 consumes this map.
		msg.what = 1241;
		msg.obj = map;
		HelpCenterDetailActivity.getHandler(activity).sendMessage(msg);
	}
}
