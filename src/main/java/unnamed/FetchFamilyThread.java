/*
 * Fetches the family member list with the session token on a background thread and posts the
 * parsed JSON map to the setting fragment's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.SettingFragment;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class FetchFamilyThread extends Thread {

	final SettingFragment fragment;

	public FetchFamilyThread(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("resultType", "json");
		dataMap.put("token", PublicParams.token);
		String url = "/api/member/friend/getFamily?";
		Object result = ApiClient.postForm(fragment.getActivity(), url, dataMap, null);
		Map<String, Object> jsonMap = JsonUtil.jsonToMap(result.toString());
		Message msg = SettingFragment.getHandler(fragment).obtainMessage();
		msg.obj = jsonMap;
		// Code 10003 is the branch where SettingFragmentHandler turns the data field into the
		// sub-account list and shows it.
		msg.what = 10003;
		SettingFragment.getHandler(fragment).sendMessage(msg);
	}
}
