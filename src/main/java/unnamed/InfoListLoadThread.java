/*
 * Loads the member's profile on a worker thread. It posts the session token to the info list
 * endpoint, parses the JSON reply into a map, and sends it to the information screen's handler as
 * message 10000. The handler is fetched from the activity at send time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class InfoListLoadThread extends Thread
{
	final MyInformationShowActivity activity;
	
	public InfoListLoadThread(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		/**
		 * 提交Post，获取个人信息
		 */
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("resultType", "json");
		map.put("token", PublicParams.token);
		String dataString = ApiClient.postForm(activity, "/api/member/info/infoList?", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);

		Handler handler = MyInformationShowActivity.getHandler(activity);
		Message message = handler.obtainMessage();
		message.obj = resultMap;
		message.what = 10000;
		handler.sendMessage(message);
	}
}
