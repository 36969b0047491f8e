/*
 * Applies the invite-link request result to the activity. On what 10000 with retCode 1, it stores
 * the data map and fills the two link fields; retCode 0 shows the server message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brarevik.yimi.patient.ui.setting.InvitationLinkActivity;

import java.util.Map;

public class InvitationLinkHandler extends Handler {
	
	final InvitationLinkActivity activity;
	
	public InvitationLinkHandler(InvitationLinkActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 10000:
			if(((Map<String,Object>)msg.obj).get("retCode").equals(0)){
				AppUtil.showToast(activity, ((Map<String,Object>)msg.obj).get("retMsg").toString());
			}else if(((Map<String,Object>)msg.obj).get("retCode").equals(1)){				
				// The data field is itself JSON text, so it is parsed into a second map. That map
				// is stored first because the next two lines read it back through getInviteMap.
				InvitationLinkActivity.setInviteMap(activity, JsonUtil.jsonToMap(((Map<String,Object>)msg.obj).get("data").toString()));
				InvitationLinkActivity.getInviteAccountEdit(activity).setText(InvitationLinkActivity.getInviteMap(activity).get("inviteRegisterUrl").toString());
				InvitationLinkActivity.getInviteNameEdit(activity).setText(InvitationLinkActivity.getInviteMap(activity).get("inviteRegisterDoctorUrl").toString());
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
