/*
 * Requests the latest client version with the session token on a background thread and posts the
 * parsed JSON map to the setting fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.SettingFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CheckVersionThread extends Thread {

	final SettingFragment fragment;

	public CheckVersionThread(SettingFragment fragment) {
		this.fragment = fragment;		
	}

	@Override
	public void run() {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("resultType", "json");
		dataMap.put("token", PublicParams.token);
		String url = "/api/common/checkVersion?";
		Object result = ApiClient.postForm(fragment.getActivity(), url, dataMap, null);
		Map<String, Object> jsonMap = JsonUtil.jsonToMap(result.toString());
		Message msg = SettingFragment.getHandler(fragment).obtainMessage();
		// Code 10006 selects the version branch of SettingFragmentHandler, which compares
		// clientVersion with the installed version name.
		msg.what = 10006;
		msg.obj = jsonMap;
		SettingFragment.getHandler(fragment).sendMessage(msg);
	}
}
