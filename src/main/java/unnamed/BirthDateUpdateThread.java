/*
 * Posts the birth date stored by BirthDateSetListener, read back through getIdCard, to the
 * birthdate update endpoint together with the session token. The work runs on a worker thread, and
 * the parsed JSON reply is passed to the information screen's handler as message 10005.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.MyInformationShowActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class BirthDateUpdateThread extends Thread {
	final BirthDateSetListener parent;

	BirthDateUpdateThread(BirthDateSetListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// 提交Post，更改出生年月
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("resultType", "json");
		map.put("token", PublicParams.token);
		map.put("birthDate", MyInformationShowActivity.getIdCard(parent.activity));
		String dataString = ApiClient.postForm(parent.activity, "/api/member/info/birthdateUpdate?", map, null).toString();
		Map<String, Object> resultMap = JsonUtil.jsonToMap(dataString);
		Handler handler = MyInformationShowActivity.getHandler(parent.activity);
		Message message = handler.obtainMessage();
		message.obj = resultMap;
		message.what = 10005;
		handler.sendMessage(message);
	}
}
