/*
 * Background thread that fetches the call-apply form for activity.consultId and posts the parsed
 * reply to CallApplyActivity's handler, where CallApplyHandler fills slots, areas and fee options
 * from it.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.finddoctor.CallApplyActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class CallApplyThread extends Thread
{
	final CallApplyActivity activity;

	public CallApplyThread(CallApplyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("resultType", "json");
		params.put("token", PublicParams.token);
		params.put("id", activity.consultId);
		Map<String, Object> responseData = JsonUtil.jsonToMap(ApiClient.postForm(activity, "/api/member/consultApply/callApply?", params, null).toString());
		Message message = CallApplyActivity.getHandler(activity).obtainMessage();
		// what 10000 selects the form branch of CallApplyHandler; SubmitThread sends 10001 to the
		// same handler.
		message.what = 10000;
		message.obj = responseData;
		CallApplyActivity.getHandler(activity).sendMessage(message);
	}
}
