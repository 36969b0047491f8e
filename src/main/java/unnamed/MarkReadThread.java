/*
 * Tells the server, off the main thread, that the mail shown on the content screen has been read,
 * and posts the parsed reply as message 3. MailContentHandler shows retMsg when retCode is 0 and
 * does nothing on success.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.mymailbox.MyMailContentActiviry;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class MarkReadThread extends Thread{
	final MyMailContentActiviry activity;
	public MarkReadThread(MyMailContentActiviry activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		HashMap<String, String> postParams=new HashMap<String,String>();
		postParams.put("resultType", "json");
		postParams.put("token", PublicParams.token);
		postParams.put("messageID", MyMailContentActiviry.getMailId(activity));
		Object reponseResultA=ApiClient.postForm(activity, "/api/member/message/read?",postParams, null);
		Map<String,Object> jsonMapA =JsonUtil.jsonToMap(reponseResultA.toString());
		Message msgA =MyMailContentActiviry.getHandler(activity).obtainMessage();
		msgA.what=3;
		msgA.obj=jsonMapA;
		MyMailContentActiviry.getHandler(activity).sendMessage(msgA);
	}

}
