/*
 * Fetches a page of sent messages on a background thread, starting from the mail box activity's
 * current tag as minID, and posts the parsed JSON reply to the activity's handler as message
 * 10001, distinct from the inbox's 10000.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailBoxActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class OutboxThread extends Thread{
	final MyMailBoxActivity activity;
	public OutboxThread(MyMailBoxActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		HashMap<String, String> postParams=new HashMap<String,String>();
		postParams.put("resultType", "json");
		postParams.put("token", PublicParams.token);
		postParams.put("minID", MyMailBoxActivity.getCurrentTag(activity));
		Object reponseResultA=ApiClient.postForm(activity, "/api/member/message/outbox?",postParams, null);
		Map<String,Object> jsonMapA =JsonUtil.jsonToMap(reponseResultA.toString());
		Message msgA =MyMailBoxActivity.getHandler(activity).obtainMessage();
		msgA.what=10001;
		msgA.obj=jsonMapA;
		MyMailBoxActivity.getHandler(activity).sendMessage(msgA);
	}

}
