/*
 * Sends the old and new passwords with the session token to the password-update endpoint on a
 * background thread. It parses the JSON reply into a map and posts it to the screen's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.ChangePassword;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordThread extends Thread
{
	final ChangePasswordClickListener owner;

	ChangePasswordThread(ChangePasswordClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", PublicParams.token);
		dataMap.put("resultType", "json");
		dataMap.put("pwd", owner.owner.oldPassword);
		dataMap.put("newPwd", owner.owner.newPassword);

		String url = "/api/member/userSet/loginPwdUpdate?";

		Object result = ApiClient.postForm(owner.owner.getActivity(), url, dataMap, null);

		Map<String, Object> jsonMap = JsonUtil.jsonToMap(result.toString());

		Message msg = ChangePassword.getHandler(owner.owner).obtainMessage();
		// Code 10000 is the one case ChangePasswordHandler acts on; the map carries retCode and
		// retMsg.
		msg.what = 10000;
		msg.obj = jsonMap;

		ChangePassword.getHandler(owner.owner).sendMessage(msg);
	}
}
