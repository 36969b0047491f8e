/*
 * Asks the server to generate invite registration links for the current token on a background
 * thread, then posts the parsed reply to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.InvitationLinkActivity;
import com.brarevik.yimi.patient.util.PublicParams;

import java.util.HashMap;
import java.util.Map;

public class InvitationLinkThread extends Thread {
	
	final InvitationLinkActivity activity;
	
	public InvitationLinkThread(InvitationLinkActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String,String> dataMap = new HashMap<String,String>();
		dataMap.put("resultType", "json");
		dataMap.put("token", PublicParams.token);
		
		String url="/api/member/user/generateInviteRegisterUrl?";
		Object result = ApiClient.postForm(this.activity, url, dataMap, null);
					
		Map<String,Object> jsonMap=JsonUtil.jsonToMap(result.toString());
		Message msg = InvitationLinkActivity.getHandler(this.activity).obtainMessage();
		// Code 10000 is the only one InvitationLinkHandler handles; other codes go to the base
		// Handler.
		msg.what = 10000;
		msg.obj = jsonMap;
		InvitationLinkActivity.getHandler(this.activity).sendMessage(msg);
	}
}
