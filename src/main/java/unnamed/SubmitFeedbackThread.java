/*
 * Posts the feedback text with the session token to the feedback endpoint on a background thread
 * and hands the parsed JSON map to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.FeedbackActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

class SubmitFeedbackThread extends Thread{
	final FeedbackClickListener owner;

	SubmitFeedbackThread(FeedbackClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HashMap<String,String> dataMap = new HashMap<String,String>();
		dataMap.put("resultType", "json");
		
		dataMap.put("token", PublicParams.token);
		// The text is read from the edit field when the thread runs, not when the click happened.
		dataMap.put("msgContent", FeedbackActivity.getFeedbackEdit(this.owner.activity).getText().toString());
		
		String url="/api/common/feedback?";
				
		Object result = ApiClient.postForm(this.owner.activity, url, dataMap, null);
			
		Map<String,Object> jsonMap=JsonUtil.jsonToMap(result.toString());
				
		Message msg = FeedbackActivity.getHandler(this.owner.activity).obtainMessage();
		// msg.what is left at its default, and FeedbackHandler acts on retCode alone.
		msg.obj = jsonMap;
		
		FeedbackActivity.getHandler(this.owner.activity).sendMessage(msg);
	}
}
