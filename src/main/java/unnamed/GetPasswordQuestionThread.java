/*
 * Posts the login name to the password question endpoint on its own thread, parses the JSON reply
 * into a map and hands it to the activity's handler as message 10006.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mine.forgetpaypwd.FindPayPasswordByQuestionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取密码问题列表子线程
 */
public class GetPasswordQuestionThread extends Thread
{
	final FindPayPasswordByQuestionActivity activity;

	public GetPasswordQuestionThread(FindPayPasswordByQuestionActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("resultType", "json");
		params.put("loginName", FindPayPasswordByQuestionActivity.getLoginName(this.activity));
		// The network call blocks this thread rather than the UI thread; a null result would make
		// toString throw NullPointerException.
		String responseString = ApiClient.postForm(this.activity, "/api/common/userSet/getPasswordQuestion?", params, null).toString();
		Map responseMap = JsonUtil.jsonToMap(
				responseString);
		Message msg = FindPayPasswordByQuestionActivity.getHandler(this.activity).obtainMessage();
		msg.what = 10006;
		msg.obj = responseMap;
		FindPayPasswordByQuestionActivity.getHandler(this.activity).sendMessage(msg);
	}
}
