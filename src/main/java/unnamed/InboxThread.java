/*
 * Fetches a page of received messages on a background thread, starting from the mail box
 * activity's current tag as minID, and posts the parsed JSON reply to the activity's handler as
 * message 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class InboxThread extends Thread{
	final MyMailBoxActivity activity;
	public InboxThread(MyMailBoxActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		HashMap<String, String> postParams=new HashMap<String,String>();
		postParams.put("resultType", "json");
		postParams.put("token", PublicParams.token);
		// The tag is read when the thread runs, not when it is constructed.
		postParams.put("minID", MyMailBoxActivity.getCurrentTag(activity));
		Object reponseResultA=ApiClient.postForm(activity, "/api/member/message/inbox?",postParams, null);
		Map<String,Object> jsonMapA =JsonUtil.jsonToMap(reponseResultA.toString());
		Message msgA =MyMailBoxActivity.getHandler(activity).obtainMessage();
		msgA.what=10000;
		msgA.obj=jsonMapA;
		MyMailBoxActivity.getHandler(activity).sendMessage(msgA);
	}

}
