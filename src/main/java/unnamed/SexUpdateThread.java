/*
 * Posts the gender chosen in GenderSelectListener to the sex update endpoint with the session
 * token. The activity's genderText is read when the thread runs, and the parsed JSON reply goes to
 * the information screen's handler as message 10002.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SexUpdateThread extends Thread {
	final GenderSelectListener listener;

	SexUpdateThread(GenderSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// 提交Post，更改性别
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("resultType", "json");
		map.put("token", PublicParams.token);
		map.put("sex", listener.activity.genderText);
		String dataString = ApiClient.postForm(listener.activity, "/api/member/info/sexUpdate?", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = MyInformationShowActivity.getHandler(listener.activity);
		Message message = handler.obtainMessage();
		// Prints the message object before its fields are set, so the output shows what
		// obtainMessage returned.
		System.out.println(message + "这是性别~！~~~~~~~");
		message.obj = resultMap;
		message.what = 10002;
		handler.sendMessage(message);
	}
}
