/*
 * Sends a personal ID update on a worker thread. The value posted as "personalID" is read through
 * getBirthDate when the thread runs and is sent with the session token. The parsed JSON reply goes
 * to the information screen's handler as message 10004.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class PersonalIdUpdateThread extends Thread
{
	final MyInformationShowActivity activity;
	
	public PersonalIdUpdateThread(MyInformationShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("resultType", "json");
		map.put("token", PublicParams.token);
		map.put("personalID", MyInformationShowActivity.getBirthDate(activity));

		String dataString = ApiClient.postForm(activity, "/api/member/info/personalIDUpdate?", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = MyInformationShowActivity.getHandler(activity);
		Message message = handler.obtainMessage();
		message.obj = resultMap;
		message.what = 10004;
		handler.sendMessage(message);
	}
}
